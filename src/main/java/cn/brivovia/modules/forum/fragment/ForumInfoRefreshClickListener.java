/*
 * Click listener that asks the forum info fragment to refresh, and it ignores which view was
 * clicked.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

final class ForumInfoRefreshClickListener implements View.OnClickListener {
    final ForumInfoFragment fragment;

    ForumInfoRefreshClickListener(ForumInfoFragment forumInfoFragment) {
        this.fragment = forumInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every click starts the fragment's refresh again.
        this.fragment.refresh();
    }
}
