/*
 * Handles the result of a next-page load started by ListPresenter.loadMore. It appends the items
 * to the adapter's list, notifies observers, re-syncs the view and clears the presenter's append
 * busy flag.
 */
package cn.brivovia.library.uilib.adapter.template.listdata;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.network.net.model.paging.PagingCallback;

final class AppendCallback implements PagingCallback {
    final ListPresenter presenter;

    AppendCallback(ListPresenter listPresenter) {
        presenter = listPresenter;
    }

    @Override
    public final void onSuccess(Object o, Object obj1) {
        List data = (List) o;
        Bundle bundle = (Bundle) obj1;
        DataAdapter adapter = presenter.model.getAdapter();
        // A null page adds nothing, but the footer state is still refreshed below.
        if (null != data) {
            // The list is created on demand, so the first append works when the adapter holds no
            // data yet.
            if(null == adapter.data){
                adapter.data = new ArrayList();
            }
            adapter.data.addAll(data);
            adapter.notifyObservers();
        }
        presenter.refresh();
        presenter.loadingFlags[1] = false;
    }

    @Override
    public final void onFailure(int i, String s) {
        // The failure is reported with load = false, so when data is present the footer shows the
        // error.
        presenter.loadingFlags[1] = false;
        presenter.onLoadFailed(false, i, s);
    }
}
