package cn.brivovia.gamemanager.game.gamedetail.fragment;

import cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.util.ToolbarMenuHelper;

/**
 * Back goes through the fragment's goBack. More opens the toolbar's shared menu with this page's
 * name, title and args.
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
        ToolbarMenuHelper.getInstance().showMoreMenu(this.fragment.getContext(), this.fragment.toolbar, this.fragment.getPageName(), this.fragment.getString(R.string.gdimages_title), this.fragment.getPageArgs());
    }
}
