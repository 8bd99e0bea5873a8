/*
 * Toolbar callbacks for the rank page: the back button calls the fragment's goBack, and a message
 * box click is passed unchanged to the SubToolBarAdapter default.
 */
package cn.brivovia.gamemanager.home.rank.view;

import android.os.Bundle;

import cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter;

final class RankToolBarListener extends SubToolBarAdapter {
    final RankFragment fragment;
    RankToolBarListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackClick() {
        fragment.goBack();
    }

    @Override
    public final void onMessageBoxClick(Bundle extra) {
        super.onMessageBoxClick(extra);
    }
}
