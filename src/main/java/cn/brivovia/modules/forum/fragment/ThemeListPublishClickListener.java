/*
 * Click handler that opens the post search fragment for the theme list's current forum. It passes
 * the fid, the game id and an a1 value built from the page number, then records the click.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.modules.forum.helper.PostHelper;
import cn.brivovia.modules.forum.ForumPaths.FragmentPaths;

final class ThemeListPublishClickListener implements View.OnClickListener {
    final ThemeListFragment fragment;

    ThemeListPublishClickListener(ThemeListFragment themeListFragment) {
        this.fragment = themeListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // Nothing happens until the forum is loaded; the tracking call sits inside the same check,
        // so a click without a forum is not recorded.
        if (this.fragment.themeData.forum != null) {
            bundle.putInt("fid", this.fragment.themeData.forum.fid);
            bundle.putInt("gameId", this.fragment.themeData.forum.gameId);
            bundle.putString("a1", PostHelper.buildA1(this.fragment.themeData.pageNumber, ""));
            EventCenter.getInstance().getEnvironment().startFragment(FragmentPaths.searchPostFragment, bundle);
            PostHelper.trackClick(this.fragment.themeData.pageNumber, this.fragment.themeData.forum.gameId);
        }
    }
}
