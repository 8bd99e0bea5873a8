package cn.brivovia.gamemanager.game.gamedetail.fragment;

import cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter;
import cn.brivovia.library.util.MoreMenuHelper;

/**
 * Back goes through the fragment's goBack. More opens the shared menu anchored on the toolbar with
 * this page's name and args.
 */
final class ToolbarActionCallback extends SubToolBarAdapter {

    final PlayerImageListFragment fragment;

    ToolbarActionCallback(PlayerImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackClick() {
        this.fragment.goBack();
    }

    @Override
    public final void onMoreClick() {
        MoreMenuHelper.getInstance().showMoreMenu(this.fragment.getContext(), this.fragment.toolbar, this.fragment.getPageName(), this.fragment.getPageArgs());
    }
}
