/*
 * Click handler for the forum home fragment that opens the forum's info page with its id and
 * formatted background picture URL, then records a stat event.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.forum.helper.ForumFormatter;

final class ForumHomeBkzlClickListener implements View.OnClickListener {
    final ForumHomeFragment fragment;

    ForumHomeBkzlClickListener(ForumHomeFragment forumHomeFragment) {
        this.fragment = forumHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // forumInfo is read at click time without a check, so it must be loaded by the time the
        // view can be clicked.
        ForumFormatter.openForumInfo(this.fragment.forumId, ForumFormatter.formatPicUrl(this.fragment.forumInfo.bgPic), "", "bksy");
        StatTracker.getInstance().addStat("bksy", "bkzl2");
    }
}
