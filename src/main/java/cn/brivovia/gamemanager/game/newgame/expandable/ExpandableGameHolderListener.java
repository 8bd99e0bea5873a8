/*
 * Forwards a download button tap to HomeDownloadButtonHelper with the holder's game, its statInfo
 * a1 value and a DownloadRecommendListener wrapping this listener.
 */
package cn.brivovia.gamemanager.game.newgame.expandable;

import android.view.View;

import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;

/**
 * A game row's download button: does what the game's state calls for; a download it starts
 * announces that the game's recommended games may open (DownloadRecommendListener).
 */
final class ExpandableGameHolderListener implements View.OnClickListener {
    final ExpandableGameViewHolder holder;

    ExpandableGameHolderListener(ExpandableGameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The helper gets the game read at tap time, so a rebound holder acts on its new game.
        HomeDownloadButtonHelper.handleClick(view, holder.gameItem, holder.statInfo.a1, "", "", view.getContext(), new DownloadRecommendListener(this));
    }
}
