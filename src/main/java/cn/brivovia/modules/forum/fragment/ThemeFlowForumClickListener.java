/*
 * Opens the post search page for the current forum on click. The Bundle carries the forum's fid
 * and gameId, plus an a1 value that PostHelper builds from the page number. The click is tracked
 * after the fragment is started.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.modules.forum.helper.PostHelper;
import cn.brivovia.modules.forum.ForumPaths;

final class ThemeFlowForumClickListener implements View.OnClickListener {

    final ThemeFlowBaseFragment f;

    ThemeFlowForumClickListener(ThemeFlowBaseFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View view) {
        Bundle arg = new Bundle();
        // With no forum loaded yet, the click does nothing at all, not even tracking.
        if (this.f.model.forum != null) {
            arg.putInt("fid", this.f.model.forum.fid);
            arg.putInt("gameId", this.f.model.forum.gameId);
            arg.putString("a1", PostHelper.buildA1(this.f.model.pageNumber, ""));
            EventCenter.getInstance().getEnvironment().startFragment(ForumPaths.FragmentPaths.searchPostFragment, arg);
            PostHelper.trackClick(this.f.model.pageNumber, this.f.model.forum.gameId);
        }
    }

}
