/*
 * Reacts to tab changes on the game detail page. On selection it ends any pull-to-refresh unless
 * the refresh header is in state 5. When the pager has a fragment for the tab, it pauses a playing
 * video if the tab is not the detail tab, and records a forum stat or stops the web view's nested
 * scroll. It then stores the new index, updates the float icon, disables pager swiping and touch,
 * and hands the tab to the page along with a tab stat. Reselecting only asks the pager to redraw,
 * and unselecting does nothing.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import cn.brivovia.gamemanager.game.gamedetail.fragment.GameDetailWebChildFragment;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.videoplayer.VideoPlayerManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import in.srain.cube.views.ptr.TwoDomainsHeader;

final class GameDetailTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final GameDetailNativePage page;

    GameDetailTabSelectedListener(GameDetailNativePage gameDetailNativePage) {
        this.page = gameDetailNativePage;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Only a TwoDomainsHeader reports a state; any other header or a missing refresh view
        // counts as 0.
        int headerState = this.page.refreshView != null && (this.page.refreshView.getHeaderView() instanceof TwoDomainsHeader) ? ((TwoDomainsHeader) this.page.refreshView.getHeaderView()).a : 0;
        // Unless the header is in state 5, a pull under way is ended on every tab change.
        if (this.page.refreshView != null && headerState != 5) {
            this.page.refreshComplete();
        }
        int position = tab.getPosition();
        Fragment tabFragment = this.page.pagerAdapter.getFragment(position);
        // With no fragment at this position nothing more happens, so currentTabIndex keeps its old
        // value.
        if (tabFragment != null) {
            String tabId = this.page.pagerAdapter.getTabId(position);
            if (!"zq_detail".equals(tabId)) {
                // The header video plays in the one player (VideoPlayerManager); state 3 is playing.
                VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
                if (videoPlayerManager != null && videoPlayerManager.controller.videoView.getPlayState() == 3) {
                    videoPlayerManager.controller.videoView.pause();
                }
                if ("zq_forum".equals(tabId)) {
                    // The forum stat uses the game's board id.
                    String forumId = String.valueOf(this.page.forumId);
                    StatTracker.getInstance().addStat("pg_forum", forumId, "", "");
                } else if (tabFragment instanceof GameDetailWebChildFragment) {
                    GameDetailWebChildFragment gameDetailWebChildFragment = (GameDetailWebChildFragment) tabFragment;
                    if (gameDetailWebChildFragment.webView != null) {
                        // A web tab whose view has not been created yet is skipped.
                        gameDetailWebChildFragment.webView.stopNestedScroll();
                    }
                }
            }
            this.page.currentTabIndex = position;
            // The float icon is shown and clickable only on the first tab
            // with activity info. GameDetailActiveCallback applies the same rule.
            this.page.activeFloatIcon.setVisibility(this.page.currentTabIndex == 0 && this.page.activeInfo != null ? View.VISIBLE : View.GONE);
            this.page.activeFloatIcon.setEnabled(this.page.currentTabIndex == 0 && this.page.activeInfo != null);
            // Both pager flags are cleared on every selection, whichever tab it is.
            this.page.viewPager.setScrollEnabled(false);
            this.page.viewPager.touchEnabled = false;
            this.page.onTabSelected(tab, tabId);
            // The stat label is looked up in GameDetailStatNames.tabStatNames by tab id; only the
            // detail tab adds "yjj_wxxl" as the extra value.
            StatTracker.getInstance().addStat("tab_game", GameDetailStatNames.tabStatNames.get(tabId), String.valueOf(this.page.gameId), "zq_detail".equals(tabId) ? "yjj_wxxl" : "");
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // postInvalidate requests a redraw of the pager and may be called from any thread.
        this.page.viewPager.postInvalidate();
    }
}
