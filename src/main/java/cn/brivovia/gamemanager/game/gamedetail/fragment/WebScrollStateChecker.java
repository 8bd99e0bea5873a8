/*
 * Answers scroll-boundary questions for the web nested scroll view. Scrolling up is possible only
 * when the web view's core view has scrolled below its top. Scrolling down is possible only once
 * the header's bottom edge is at or above 0.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import cn.brivovia.gamemanager.game.gamedetail.view.WebNestedScrollView;

final class WebScrollStateChecker implements WebNestedScrollView.ScrollBoundaryCallback {
    final GameDetailWebChildFragment fragment;

    WebScrollStateChecker(GameDetailWebChildFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean canScrollUp() {
        // A missing web view or core view counts as unable to scroll up.
        return (this.fragment.webView == null || this.fragment.webView.getCoreView() == null || this.fragment.webView.getCoreView().getScrollY() <= 0) ? false : true;
    }

    public final boolean canScrollDown() {
        // A missing header counts as unable to scroll down.
        return (this.fragment.headerView == null || this.fragment.headerView.getBottom() > 0) ? false : true;
    }
}
