/*
 * Appends each later page of trial games to the fragment's adapter and updates the load-more
 * footer, showing the footer error state on failure.
 */
package cn.brivovia.gamemanager.game.tryplay.page.mytryplay.fragment;

import cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model.MyTryPlayModel;
import cn.brivovia.library.network.net.model.paging.PagingCallback;

import java.util.List;

final class NextPageLoadCallback implements PagingCallback {
    final MyTryPlayGameFragment fragment;

    NextPageLoadCallback(MyTryPlayGameFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onSuccess(Object data, Object pagingContext) {
        List items = (List) data;

        // Drops results that arrive after the fragment is detached, as the first-page callback
        // does.
        if (fragment.getActivity() == null) {
            return;
        }
        if (!fragment.isAdded()) {
            return;
        }
        // Appends without clearing, so earlier pages stay visible. A null page is passed to
        // addItems unchanged.
        fragment.adapter.addItems(items);
        if (((MyTryPlayModel) fragment.getModel()).hasMorePages()) {
            fragment.setLoadMoreLoading();
        } else {
            fragment.setLoadMoreNoMore();
        }
    }

    @Override
    public final void onFailure(int state, String message) {
        // Only the footer shows the error. The items already loaded stay on screen.
        fragment.setLoadMoreError();
    }
}
