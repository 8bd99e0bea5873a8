/*
 * Click handler for the theme list's star bar. It hides the badge and opens the my-threads
 * fragment with the forum id, page number and a1 value, adding a title made of the forum name plus
 * a localized suffix when the name is not empty. It then sends a forum_star_count_changed event.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.modules.forum.helper.PostHelper;
import cn.brivovia.modules.forum.ForumPaths.FragmentPaths;

final class ThemeListStarBarClickListener implements View.OnClickListener {
    final ThemeListFragment fragment;

    ThemeListStarBarClickListener(ThemeListFragment themeListFragment) {
        this.fragment = themeListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The badge hides as soon as the bar is opened.
        this.fragment.starBarBadge.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putInt("fid", this.fragment.themeData.fid);
        // Without a forum name the title key is left out, rather than sent with only the suffix.
        if (!TextUtils.isEmpty(this.fragment.themeData.getForumName())) {
            bundle.putString("title", this.fragment.themeData.getForumName() + this.fragment.getResources().getString(R.string.txt_star_bar_info));
        }
        bundle.putInt("page", this.fragment.themeData.pageNumber);
        bundle.putString("a1", PostHelper.buildA1(this.fragment.themeData.pageNumber, ""));
        EventCenter.getInstance().getEnvironment().startFragment(FragmentPaths.myThreadsHomeFragmentAlias, bundle);
        // The same bundle is reused: msgCount 0 is added after startFragment is called, so the
        // event carries the fid, page, a1 and any title along with the zero count.
        bundle.putInt("msgCount", 0);
        EventMessage eventMessage = new EventMessage("forum_star_count_changed", bundle);
        EventCenter.getInstance().getEnvironment().sendNotification(eventMessage);
    }
}
