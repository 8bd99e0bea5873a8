/*
 * Handles the result of the prepend load started by LoadMoreStateListener. It inserts the page
 * before the existing items, then the presenter re-syncs the view and clears its prepend busy
 * flag.
 */
package cn.brivovia.library.uilib.adapter.template.listdata;

import android.os.Bundle;

import java.util.List;

import cn.brivovia.library.network.net.model.paging.PagingCallback;

final class LoadMoreCallback implements PagingCallback {
    final ListPresenter presenter;

    LoadMoreCallback(ListPresenter listPresenter) {
        presenter = listPresenter;
    }

    @Override
    public final void onSuccess(Object o, Object obj1) {
        List data = (List) o;
        Bundle bundle = (Bundle) obj1;
        List list = presenter.model.getAdapter().data;
        // When the adapter has no list, the page is dropped, unlike AppendCallback, which creates
        // one; observers are not notified here.
        if (list != null) {
            list.addAll(0, data);
        }
        presenter.refresh();
        presenter.loadingFlags[2] = false;
    }

    @Override
    public final void onFailure(int i, String s) {
        // The failure is reported as a refresh failure (load = true).
        presenter.loadingFlags[2] = false;
        presenter.onLoadFailed(true, i, s);
    }
}
