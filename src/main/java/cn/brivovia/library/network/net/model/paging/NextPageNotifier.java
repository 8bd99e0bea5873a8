/*
 * Background job that saves one fetched next page into the cache source under its params, without
 * clearing first as the refresh path does.
 */
package cn.brivovia.library.network.net.model.paging;

final class NextPageNotifier implements Runnable {
    final NextPageCallback parent;
    final Object data;

    NextPageNotifier(NextPageCallback nextPageCallback, Object obj) {
        this.parent = nextPageCallback;
        this.data = obj;
    }

    @Override
    public void run() {
        this.parent.listener.save(this.parent.params, this.data);
    }
}
