/*
 * Forum entry click handler: when the fragment's hasForum flag is set, it opens
 * GameDetailNativePage for the fragment's gameId with the "zq_forum" argument and records a stat.
 * Otherwise it only shows a toast that the game has no forum.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.view.View;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.util.SizeFormatter;

final class ForumEntryClickListener implements View.OnClickListener {

    final PlayerImageListFragment fragment;

    ForumEntryClickListener(PlayerImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.fragment.hasForum) {
            // The bundle comes from GameDetailArgs.createBundle(gameId, "zq_forum"). The stat is
            // recorded after navigation starts, and the return stops the toast from showing as
            // well.
            EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), GameDetailArgs.createBundle(this.fragment.gameId, "zq_forum"), false, 2);
            StatTracker.getInstance().addStat("btn_uploadugcpic", "zq_wjjt", String.valueOf(this.fragment.gameId));
            return;
        }
        SizeFormatter.showToast(R.string.text_game_has_no_forum);
    }
}
