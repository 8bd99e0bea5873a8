/*
 * Scroll listener that hides the forum home fragment's popup as soon as the list starts moving.
 */
package cn.brivovia.modules.forum.fragment;

import android.support.v7.widget.RecyclerView;

final class ForumHomeScrollListener extends RecyclerView.OnScrollListener {
    final ForumHomeFragment fragment;

    ForumHomeScrollListener(ForumHomeFragment forumHomeFragment) {
        this.fragment = forumHomeFragment;
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView's idle state, so dragging or settling closes the popup while
        // coming to rest does not.
        if (newState != 0) {
            this.fragment.hidePopup();
        }
    }
}
