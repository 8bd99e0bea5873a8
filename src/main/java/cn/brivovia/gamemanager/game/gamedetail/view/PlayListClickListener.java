/*
 * Click handler that opens the game play-list fragment, named by a class string, with the captured
 * game in the bundle. It then records a stat built from the captured source and the fourth
 * constructor argument.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.tracker.StatTracker;

final class PlayListClickListener implements View.OnClickListener {
    final int gameCount;
    final PlayTitleView owner;
    final Game game;
    final String source;

    PlayListClickListener(PlayTitleView playTitleView, Game game2, String str, int i) {
        this.owner = playTitleView;
        this.game = game2;
        this.source = str;
        this.gameCount = i;
    }

    @Override
    public final void onClick(View view) {
        Game game2 = this.game;
        Bundle bundle = new Bundle();
        bundle.putParcelable("game_info", game2);
        EventCenter.getInstance().getEnvironment().startFragment("cn.brivovia.kol.list.fragment.GamePlayListFragment", bundle);
        // String.valueOf turns the stored int into the stat's third value; for example, 42 becomes
        // "42".
        StatTracker.getInstance().addStat("btn_moreplaylist", this.source, String.valueOf(this.gameCount));
    }
}
