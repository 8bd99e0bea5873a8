/*
 * Scroll listener for the web child fragment's nested scroll view. Every scroll change hides the
 * soft keyboard and, when a scroll listener is set, reports the direction: true when scrollY grew,
 * false otherwise.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.support.v4.widget.NestedScrollView;

import cn.brivovia.library.util.SizeFormatter;

final class WebNestedScrollListener implements NestedScrollView.OnScrollChangeListener {
    final GameDetailWebChildFragment fragment;

    WebNestedScrollListener(GameDetailWebChildFragment fragment) {
        this.fragment = fragment;
    }

    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        SizeFormatter.hideSoftInput(this.fragment.getContext(), this.fragment.contentView.getWindowToken());
        // Example: a move from 100 to 140 gives true, while an unchanged scrollY, such as a
        // horizontal-only change, gives false.
        boolean isScrollToBottom = scrollY - oldScrollY > 0;
        if (this.fragment.scrollListener != null) {
            this.fragment.scrollListener.onScrollDirectionChanged(isScrollToBottom);
        }
    }
}
