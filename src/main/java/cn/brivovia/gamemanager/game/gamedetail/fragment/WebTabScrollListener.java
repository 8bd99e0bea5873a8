/*
 * Tab-level scroll listener for the web child fragment, with the same steps as
 * WebNestedScrollListener. Each onScroll hides the soft keyboard and reports the direction to the
 * fragment's scroll listener when one is set.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import cn.brivovia.library.uilib.adapter.webFragment.BaseTabFragment;
import cn.brivovia.library.util.SizeFormatter;

final class WebTabScrollListener extends BaseTabFragment.OnScrollListener {
    final GameDetailWebChildFragment fragment;

    WebTabScrollListener(GameDetailWebChildFragment fragment) {
        // OnScrollListener is an inner class of BaseTabFragment, so it needs an enclosing
        // instance, and the fragment serves as that instance.
        fragment.super();
        this.fragment = fragment;
    }

    public final void onScroll(int scrollY, int oldScrollY) {
        SizeFormatter.hideSoftInput(this.fragment.getContext(), this.fragment.contentView.getWindowToken());
        boolean isScrollToBottom = scrollY - oldScrollY > 0;
        if (this.fragment.scrollListener != null) {
            this.fragment.scrollListener.onScrollDirectionChanged(isScrollToBottom);
        }
    }
}
