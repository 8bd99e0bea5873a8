/*
 * Receives the tools list result and switches the fragment between its empty, content and
 * network-error states.
 */
package cn.brivovia.gamemanager.game.tools.fragment;

import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;

import java.util.List;

final class ToolsGameLoadCallback implements PagingCallback {

    final ToolsGameFragment fragment;

    ToolsGameLoadCallback(ToolsGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data, Object page) {
        List<IndexedItem> gameList = (List<IndexedItem>) data;
        // A result that arrives after the fragment is detached is dropped, so no views of a closed
        // screen are touched.
        if (!fragment.isAdded() || fragment.getActivity() == null)
            return;
        // A null list covers a response in which the parser kept no entries.
        if (gameList == null || gameList.isEmpty()) {
            fragment.showEmpty("");
        } else {
            fragment.showContent();
            // The list is cleared before adding, so a reload replaces the rows instead of
            // appending.
            fragment.adapter.clearItems();
            fragment.adapter.addItems(gameList);
        }
    }

    @Override
    public final void onFailure(int errCode, String msg) {
        fragment.showNetworkError();
    }
}
