/*
 * A thin wrapper over one ExpandDownloadRecommendView: it counts as active while the panel is
 * expanded, and both start methods expand that panel.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.view;

import cn.brivovia.gamemanager.home.main.common.ExpandDownloadRecommendView;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

/**
 * Shows, in a block's panel, the games recommended with a game whose download was started.
 * statTag names the block in the recommendation request.
 */
final class DownloadRecommendHelper {
    final ExpandDownloadRecommendView panel;
    /**
     * RecommendBlockViewHolder sets this on each non-null bind; until then it is null and
     * showRecommend passes null.
     */
    String statTag;

    DownloadRecommendHelper(ExpandDownloadRecommendView panel) {
        this.panel = panel;
    }

    boolean isActive() {
        return panel.isExpanded();
    }

    void startRecommend(DownLoadItemDataWrapper game, int type, StatInfo stat) {
        panel.expand(game, type, stat);
    }

    /** Shows the panel's recommendations for another game instead. */
    void showRecommend(DownLoadItemDataWrapper game) {
        // Always uses type 1, and passes statTag where startRecommend passes a StatInfo.
        panel.expand(game, 1, statTag);
    }
}
