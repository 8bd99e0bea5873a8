/*
 * Binds one reserve card in the new-game reserve panel. Each bind casts the data to Game, passes
 * it and the holder's position to the card view, and replaces both click listeners: the card opens
 * the game through a listener built on a fresh wrapper, and the reserve button first asks a stat
 * callback, then calls GameReserveUtil.bookGameWithStat with the negation of its answer.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.sub;

import android.view.View;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.reserve.util.GameReserveUtil;
import cn.brivovia.gamemanager.game.view.DownloadButtonCallback;
import cn.brivovia.gamemanager.home.index.view.IndexNewGameReserveItemView;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

/**
 * A new game to reserve, as a card of the feed's reserve panel: icon, name and reserve button. A
 * tap on the card opens the game; the button reserves it.
 */
public class IndexNewGameReserveItemViewHolder extends SubItemViewHolder {

    public final IndexNewGameReserveItemView gameView;
    /** The card's place in the panel. */
    public int position;

    public IndexNewGameReserveItemViewHolder(IndexNewGameReserveItemView itemView) {
        super(itemView);
        gameView = itemView;
    }

    @Override
    public final void bindData(Object data) {
        // Throws if data is not a Game.
        final Game game = (Game) data;
        super.bindData(game);
        gameView.setGame(game, position);
        // A new wrapper per bind, shared by the card's click listener and the stat callback.
        DownLoadItemDataWrapper wrapper = DownLoadItemDataWrapper.wrapper(game);
        itemView.setOnClickListener(new ReserveGameDetailClickListener(this, wrapper));
        // Made per bind, so the callback always refers to the game just bound.
        final DownloadButtonCallback callback = new ReserveBookStatCallback(this, wrapper);
        gameView.reserveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean statDone = callback.onBookClick();
                // The callback's answer is passed in negated: true from onBookClick becomes false
                // here.
                GameReserveUtil.bookGameWithStat(game.getGameId(), true, "sy_xyyy", false, !statDone, null);
            }
        });
    }
}
