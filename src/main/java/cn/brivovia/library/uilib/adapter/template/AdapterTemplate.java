/*
 * Describes a paged data source. It loads pages through a PagingCallback, reports whether more
 * pages exist, and exposes the DataAdapter that holds the loaded items.
 */
package cn.brivovia.library.uilib.adapter.template;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.network.net.model.paging.PagingCallback;

public interface AdapterTemplate<T> {

    public void loadPage(PagingCallback callback);

    public boolean hasMore();

    public void loadPageOrRefresh(boolean refresh, PagingCallback callback);

    public DataAdapter<T> getAdapter();
}
