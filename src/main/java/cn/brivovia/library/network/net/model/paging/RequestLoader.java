/*
 * Each load builds a new PageIndexTask from the same params and sends it with the given listener.
 */
package cn.brivovia.library.network.net.model.paging;

import cn.brivovia.library.network.net.request.NetworkRequestTask;

/**
 * Sends the paged call the params describe.
 */
final class RequestLoader {
    private final PageParams params;

    RequestLoader(PageParams params) {
        this.params = params;
    }

    void load(NetworkRequestTask.ResponseListener listener) {
        new PageIndexTask(params).request(listener);
    }
}
