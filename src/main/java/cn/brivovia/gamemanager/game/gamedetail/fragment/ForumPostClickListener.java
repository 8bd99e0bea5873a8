/*
 * Header click handler that opens the forum for the game's forumId, passing 0 as second argument,
 * the stored forum name and the source "yxzq_lt". It then records a click stat with the same forum
 * id.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.forum.helper.ForumFormatter;

final class ForumPostClickListener implements View.OnClickListener {
    final ForumFlowHeaderHolder holder;

    ForumPostClickListener(ForumFlowHeaderHolder holder) {
        this.holder = holder;
    }

    public final void onClick(View v) {
        ForumFormatter.openForum(this.holder.fragment.gameInfo.forumId, 0, this.holder.fragment.forumName, "yxzq_lt");
        StatTracker.getInstance().addStat("yxzq_lt", "bkzl", "", "", ForumFormatter.buildStatParams(String.valueOf(this.holder.fragment.gameInfo.forumId)));
    }
}
