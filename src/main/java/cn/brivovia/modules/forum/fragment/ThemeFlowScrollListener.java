/*
 * Scroll listener for the theme flow list. It asks the fragment to load more when scrolling
 * settles, after the base listener has handled the state change.
 */
package cn.brivovia.modules.forum.fragment;

import android.support.v7.widget.RecyclerView;

final class ThemeFlowScrollListener extends RecyclerView.OnScrollListener {

    final ThemeFlowBaseFragment f;

    ThemeFlowScrollListener(ThemeFlowBaseFragment f) {
        super();
        this.f = f;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Loads more only once scrolling stops, not on every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.f.loadMoreIfNeeded();
        }
    }

}
