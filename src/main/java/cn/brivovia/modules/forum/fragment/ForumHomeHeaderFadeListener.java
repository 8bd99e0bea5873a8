/*
 * Keeps the home header and toolbar in step with scrolling. Each scroll event either forces both
 * to their scrolled-away state or sets both from the ratio of scroll distance to a fixed fade
 * length.
 */
package cn.brivovia.modules.forum.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Fades the home header and title bar in step with how far the header has scrolled.
 */
final class ForumHomeHeaderFadeListener extends RecyclerView.OnScrollListener {
    final ForumHomeFragment fragment;
    final View header;
    /**
     * Distance in pixels over which the fade runs from 0 to 1; the home fragment passes three
     * times the size_33 dimension.
     */
    final float maxOffset;

    ForumHomeHeaderFadeListener(ForumHomeFragment forumHomeFragment, View view, float f) {
        this.fragment = forumHomeFragment;
        this.header = view;
        this.maxOffset = f;
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        // The header top goes negative as it scrolls up, so the absolute value is the distance
        // scrolled.
        float abs = Math.abs(this.header.getTop());
        // Without a layout manager nothing is updated.
        if (this.fragment.layoutManager != null) {
            // Once the header row is off screen, the bar stays fully opaque whatever the offset.
            if (this.fragment.layoutManager.findFirstVisibleItemPosition() > 0) {
                // An alpha argument of 1 hides the header info entirely.
                this.fragment.updateHeaderAlpha(1.0f);
                // Shows the toolbar in its scrolled state.
                this.fragment.toolBar.showToolBar();
                return;
            }
            // Example: header top -60 with maxOffset 120 gives 0.5.
            float f = abs / this.maxOffset;
            this.fragment.updateHeaderAlpha(f);
            // The header alpha is clamped at 1 inside updateHeaderAlpha, while the toolbar
            // receives the raw ratio, which can pass 1 before the header row leaves the screen.
            this.fragment.toolBar.applyAlpha(f);
        }
    }
}
