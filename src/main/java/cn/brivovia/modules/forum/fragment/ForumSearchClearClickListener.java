/*
 * Click listener that clears the search in the game search fragment, and it does not check which
 * view was clicked.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

final class ForumSearchClearClickListener implements View.OnClickListener {
    final ForumSearchGameFragment fragment;

    ForumSearchClearClickListener(ForumSearchGameFragment forumSearchGameFragment) {
        this.fragment = forumSearchGameFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.clearSearch();
    }
}
