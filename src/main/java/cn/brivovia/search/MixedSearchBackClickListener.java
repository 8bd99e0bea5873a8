/*
 * Back button handler for MixedSearchFragment. It finishes the fragment and then records a
 * back-button stat.
 */
package cn.brivovia.search;

import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;

final class MixedSearchBackClickListener implements View.OnClickListener {

    final MixedSearchFragment fragment;

    MixedSearchBackClickListener(MixedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.finishFragment();

        StatTracker.getInstance().addStat("ltss", "fh"); // 搜索列表搜索页面，反回按钮
    }
}
