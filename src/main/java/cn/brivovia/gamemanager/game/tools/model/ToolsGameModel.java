/*
 * Single-page model: each onPageResult call sends one ToolsGameListRequest and passes the outcome
 * to the caller's callback through ToolsGameRequestCallback, whatever the more flag says.
 */
package cn.brivovia.gamemanager.game.tools.model;

import cn.brivovia.gamemanager.game.tools.model.request.ToolsGameListRequest;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.uilib.adapter.recyclerview.paging.PagingListener;

public final class ToolsGameModel implements PagingListener {

    @Override
    public final boolean hasMorePages() {
        // Always false, so paging never asks for a second page.
        return false;
    }

    @Override
    public final void onPageResult(boolean more, PagingCallback callback) {
        RequestManager.getInstance().sendRequest(new ToolsGameListRequest(), new ToolsGameRequestCallback(this, callback));
    }

    /**
     * Does nothing, as there is no later page to load.
     */
    @Override
    public final void onPageLoaded(PagingCallback callback) {
    }
}
