/*
 * One listener is built per GameViewHolder, and it reads the holder's game at tap time, so a
 * recycled row acts on the game it shows now. The stat source is "rank_" plus the list's current
 * tag, so the tag "hot" gives "rank_hot". The ad stat id and fromSource are also read from the
 * list at tap time. Each tap creates a new DownloadRecommendListener wrapping this listener.
 */
package cn.brivovia.gamemanager.home.rank.view;

import android.view.View;

import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;

/**
 * A rank row's download button: does what the game's state calls for; a download it starts
 * announces that the game's recommended games may open (DownloadRecommendListener).
 */
final class GameDownloadClickListener implements View.OnClickListener {
    final RankGameListRecyclerView list;
    final RankGameListRecyclerView.GameViewHolder holder;

    GameDownloadClickListener(RankGameListRecyclerView list, RankGameListRecyclerView.GameViewHolder holder) {
        this.list = list;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        HomeDownloadButtonHelper.handleClick(view, holder.gameData, "rank_" + list.rankTag, list.statAdId, list.fromSource, view.getContext(), new DownloadRecommendListener(this));
    }
}
