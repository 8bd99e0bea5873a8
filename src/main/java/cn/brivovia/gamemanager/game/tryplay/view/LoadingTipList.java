/*
 * Reads the three loading tip strings from the view's resources into this list, in that order, so
 * a caller can pick one by index.
 */
package cn.brivovia.gamemanager.game.tryplay.view;

import java.util.ArrayList;

import cn.brivovia.gamemanager.yz.R;

/**
 * The three tips the loading view picks one of at random.
 */
final class LoadingTipList extends ArrayList<String> {

    LoadingTipList(TryPlayLoadingView view) {
        add(view.getResources().getString(R.string.try_play_loading_tip_1));
        add(view.getResources().getString(R.string.try_play_loading_tip_2));
        add(view.getResources().getString(R.string.try_play_loading_tip_3));
    }
}
