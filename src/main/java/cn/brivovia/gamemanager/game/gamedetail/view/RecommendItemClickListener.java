/*
 * Click handler for one recommended game item. It opens GameDetailNativePage for that game,
 * passing the game id from the download wrapper, a stat info tagged zq_tj and the game's recommend
 * id. It then records a button click stat and a recommendation click stat.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

final class RecommendItemClickListener implements View.OnClickListener {
    final Game game;
    final RecommendBlockView owner;
    final DownLoadItemDataWrapper wrapper;

    RecommendItemClickListener(RecommendBlockView recommendBlockView, DownLoadItemDataWrapper downLoadItemDataWrapper, Game game2) {
        this.owner = recommendBlockView;
        this.wrapper = downLoadItemDataWrapper;
        this.game = game2;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The id comes from the wrapper built from the same game in RecommendBlockView.setGames,
        // so it matches the game captured here.
        bundle.putInt("gameId", this.wrapper.getGameId());
        StatInfo statInfo = new StatInfo();
        statInfo.a1 = "zq_tj";
        bundle.putParcelable("statInfo", statInfo);
        bundle.putString("rec_id", this.game.recommend.recId);
        EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), bundle);
        StatTracker.getInstance().addStat("btn_click", "zq_tj", String.valueOf(this.wrapper.getGameId()), this.game.recommend.recId);
        // Both stats carry the recommend id, and the first one also carries the game id.
        StatTracker.getInstance().addStat("recsys_click", this.game.recommend.recId);
    }
}
