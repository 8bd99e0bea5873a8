/*
 * Handles the more-menu button on a vertical recommend row. It logs "rec_click" for "cnxh" blocks,
 * then opens the shared more menu with a StatInfo tagged "dj_" plus the block's stat. If the user
 * chooses dislike, it logs "rec_delete" for "cnxh" blocks and removes the game from
 * HomeDataLoader, whatever the block's stat.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.view;

import android.view.View;

import cn.brivovia.gamemanager.home.main.common.data.loader.HomeDataLoader;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

final class GameItemMenuClickListener implements View.OnClickListener {
    final VerticalGameRecommendViewHolder owner;
    final DownLoadItemDataWrapper wrapper;

    GameItemMenuClickListener(VerticalGameRecommendViewHolder verticalGameRecommendViewHolder, DownLoadItemDataWrapper downLoadItemDataWrapper) {
        this.owner = verticalGameRecommendViewHolder;
        this.wrapper = downLoadItemDataWrapper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Putting the constant first means a null stat simply skips the log.
        if ("cnxh".equals(this.owner.blockData.stat)) {
            StatTracker.getInstance().addStat("rec_click", this.owner.blockData.statId, this.wrapper.getGameIdStr());
        }
        StatInfo statInfo = new StatInfo();
        // The menu's StatInfo carries no ad fields, even for ad-sourced blocks.
        statInfo.a1 = "dj_" + this.owner.blockData.stat;
        HomeDownloadButtonHelper.showMoreMenu(view, this.wrapper, statInfo, this.owner.blockData.statId, this.owner.itemView.getContext(), new HomeDownloadButtonHelper.OnDislikeListener() {
            @Override // cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper.OnDislikeListener
            public final void onDislike() {
                if (GameItemMenuClickListener.this.owner.blockData.stat.equals("cnxh")) {
                    // The last field is "1" if HomeDataLoader still holds the game and "0"
                    // otherwise. It is worked out before the removal on the next line, so it
                    // reports the state before the dislike.
                    StatTracker.getInstance().addStat("rec_delete", GameItemMenuClickListener.this.owner.blockData.statId, GameItemMenuClickListener.this.wrapper.getGameIdStr(), (HomeDataLoader.getInstance().containsGame(GameItemMenuClickListener.this.wrapper.getGameId()) ? 1 : 0) + "");
                }
                // The game is removed for every block type; only the log above is limited to
                // "cnxh".
                HomeDataLoader.getInstance().removeGame(GameItemMenuClickListener.this.wrapper.getGameId());
            }
        });
    }
}
