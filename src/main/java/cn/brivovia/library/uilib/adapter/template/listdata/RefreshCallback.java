/*
 * Handles the result of a full page load from requestPage. It replaces the adapter's data with the
 * page, re-syncs the view and clears the refresh busy flag.
 */
package cn.brivovia.library.uilib.adapter.template.listdata;

import android.os.Bundle;

import java.util.List;

import cn.brivovia.library.network.net.model.paging.PagingCallback;

final class RefreshCallback implements PagingCallback {
    final ListPresenter presenter;

    RefreshCallback(ListPresenter listPresenter) {
        presenter = listPresenter;
    }

    @Override
    public final void onSuccess(Object o, Object obj1) {
        List data = (List) o;
        Bundle bundle = (Bundle) obj1;
        presenter.model.getAdapter().setData(data);
        // refresh runs after setData, so the footer and empty checks see the new count.
        presenter.refresh();
        presenter.loadingFlags[0] = false;
    }

    @Override
    public final void onFailure(int i, String s) {
        presenter.loadingFlags[0] = false;
        // Reported with load = true, so when data is present the retry action is cleared rather
        // than the footer showing an error.
        presenter.onLoadFailed(true, i, s);
    }
}
