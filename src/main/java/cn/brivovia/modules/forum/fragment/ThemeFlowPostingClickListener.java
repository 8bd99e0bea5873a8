/*
 * Opens the post editor on click, then records a "btn_posting" stat with the fragment's
 * statInfo.a1 and the extra info converted by ForumFormatter.buildStatParams.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.forum.helper.ForumFormatter;

final class ThemeFlowPostingClickListener implements View.OnClickListener {

    final ThemeFlowBaseFragment f;

    ThemeFlowPostingClickListener(ThemeFlowBaseFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View view) {
        this.f.openPostEditor();
        StatTracker.getInstance().addStat("btn_posting", this.f.statInfo.a1, "", "", ForumFormatter.buildStatParams(this.f.statInfo.extra));
    }

}
