/*
 * Background refresh job that first clears the cache source's data for the params and then saves
 * the new page, so the refreshed data replaces what was stored.
 */
package cn.brivovia.library.network.net.model.paging;

final class RefreshNotifier implements Runnable {
    final RefreshCallback parent;
    final Object data;

    RefreshNotifier(RefreshCallback refreshCallback, Object obj) {
        this.parent = refreshCallback;
        this.data = obj;
    }

    @Override
    public void run() {
        this.parent.listener.clear(this.parent.params);
        this.parent.listener.save(this.parent.params, this.data);
    }
}
