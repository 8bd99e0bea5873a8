/*
 * Asks the model for the next page when the list footer requests more, and routes the result to a
 * fresh NextPageLoadCallback.
 */
package cn.brivovia.gamemanager.game.tryplay.page.mytryplay.fragment;

import cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model.MyTryPlayModel;

final class LoadMoreListener implements cn.brivovia.library.uilib.adapter.recyclerview.loadmore.LoadMoreListener {
    final MyTryPlayGameFragment fragment;

    LoadMoreListener(MyTryPlayGameFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onLoadMore() {
        ((MyTryPlayModel) fragment.getModel()).onPageLoaded(new NextPageLoadCallback(fragment));
    }
}
