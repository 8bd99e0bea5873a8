/*
 * Click handler for a recommended-game cell: it records an ad or recommendation click stat and
 * opens the game detail page with stat info describing where the click came from.
 */
package cn.brivovia.search.suggestion.popular;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

final class RecommendItemClickListener implements View.OnClickListener {
    final PopularSuggestionHeaderRecommendView.RecommendItemView itemView;
    final boolean isAd;
    final DownLoadItemDataWrapper wrapper;
    final String recId;

    RecommendItemClickListener(PopularSuggestionHeaderRecommendView.RecommendItemView itemview, boolean isAd, DownLoadItemDataWrapper wrapper, String recIdNew) {
        itemView = itemview;
        this.isAd = isAd;
        this.wrapper = wrapper;
        recId = recIdNew;
    }

    @Override
    public void onClick(View v) {
        // adInfo always carries the source tag, while recInfo stays empty for ads; both go into
        // the detail-page bundle.
        StatInfo adInfo = new StatInfo();
        adInfo.a1 = "ss_rmyx";
        StatInfo recInfo = new StatInfo();
        if (isAd) {
            // Uses the same empty-string fallback as the show stat, so show and click stats carry
            // matching ids.
            String admId = wrapper.getGame().adm == null ? "" : "" + wrapper.getGame().adm.admId;
            String adpId = wrapper.getGame().adm == null ? "" : "" + wrapper.getGame().adm.adpId;
            StatTracker.getInstance().addStat("ad_click", "ss_rmyx", itemView.data.getGameIdStr(), "", admId, adpId);
            adInfo.ada1 = adInfo.a1;
            adInfo.admId = admId;
            adInfo.adPosId = adpId;
        } else {
            StatTracker.getInstance().addStat("recsys_click", recId);
            // Organic clicks pass the recommendation id to the detail page in the action-related
            // a1 and recId fields.
            recInfo.action = "recsys_down";
            recInfo.a1 = recId;
            recInfo.recId = recId;
        }
        Bundle bundle = GameDetailArgs.createBundle(itemView.data.getGameId(), "", "", adInfo, recInfo, null);
        // rec_id is added for both ads and organic entries; it is an empty string when the game
        // had no recommend data.
        bundle.putString("rec_id", recId);
        EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), bundle);

    }
}
