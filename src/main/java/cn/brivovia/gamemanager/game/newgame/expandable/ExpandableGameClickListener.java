/*
 * Opens GameDetailNativePage for the holder's game when a row is tapped, passing the holder's
 * statInfo.
 */
package cn.brivovia.gamemanager.game.newgame.expandable;

import android.view.View;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.genericframework.basic.EventCenter;

/**
 * A game row's tap opens the game's detail page with the list's stat info.
 */
final class ExpandableGameClickListener implements View.OnClickListener {
    final ExpandableGameViewHolder holder;

    ExpandableGameClickListener(ExpandableGameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Reads the holder at tap time, so it uses whatever game is bound then; with no game bound
        // the tap does nothing.
        if (holder.gameItem != null) {
            EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(),
                    GameDetailArgs.createBundle(holder.gameItem.getGameId(), "", "", holder.statInfo, null, null));
        }
    }
}
