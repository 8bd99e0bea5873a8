/*
 * Drives pull-to-refresh on the game detail page. A pull may start only while the page has not
 * locked refresh and the header layout's top is not above its parent's top. When it begins, the
 * handler finds the current tab's fragment and asks it to reload in its own way, records a
 * pull-down stat for the detail and forum tabs, and switches the video player to "normal" mode. A
 * header not in state 2, an out-of-range page index or an empty tab tag ends the pull at once. B_
 * clears the page's isRefreshing flag.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import cn.brivovia.gamemanager.game.gamedetail.fragment.GameDetailForumFlowFragment;
import cn.brivovia.gamemanager.game.gamedetail.fragment.GameDetailWebChildFragment;
import cn.brivovia.gamemanager.game.gamedetail.fragment.RecommendGameFragment;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.videoplayer.VideoPlayerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.TwoDomainsHeader;

/**
* 下拉刷新的封装 
*/
final class GameDetailRefreshHandler implements in.srain.cube.views.ptr.PtrHandler {
    final GameDetailNativePage page;

    GameDetailRefreshHandler(GameDetailNativePage page) {
        this.page = page;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        return !this.page.isRefreshLocked() && this.page.headerLayout.getTop() >= 0;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Set before any early return; a pull that refreshes no tab is ended at once.
        this.page.isRefreshing = true;
        // The header field a must equal 2 for a refresh to go ahead; any other value ends the pull
        // at once.
        if (((TwoDomainsHeader) ptrFrameLayout.getHeaderView()).a != 2) {
            this.page.refreshComplete();
            return;
        }
        int index = this.page.viewPager.getCurrentItem();
        // This also covers an empty tab layout: with zero tabs the upper bound is -1, so every
        // index fails.
        if (index < 0 || index > this.page.tabLayout.getTabCount() - 1) {
            this.page.refreshComplete();
            return;
        }
        String tabId = (String) this.page.tabLayout.getTabAt(index).getTag();
        if (!TextUtils.isEmpty(tabId)) {
            int tabIndex;
            // The tag is looked up again by equality and the first match wins, so with duplicate
            // tags an earlier tab's fragment is used; no match falls back to tab 0.
            for (tabIndex = 0; tabIndex < this.page.tabLayout.getTabCount(); tabIndex++) {
                if (tabId.equals(this.page.tabLayout.getTabAt(tabIndex).getTag())) {
                    break;
                }
            }
            if (tabIndex >= this.page.tabLayout.getTabCount()) {
                tabIndex = 0;
            }
            Fragment fragment = this.page.pagerAdapter.getFragment(tabIndex);
            if (fragment != null) {
                String str;
                String str2 = "";
                // The detail tab calls scrollToDetail(true) and tags its stat "zq_xqy". The forum
                // tab's fragment is cast without a check, so it must be a
                // GameDetailForumFlowFragment, and it tags its stat "zq_lt".
                if ("zq_detail".equals(tabId)) {
                    String str3 = "zq_xqy";
                    this.page.scrollToDetail(true);
                    str = str3;
                } else if ("zq_forum".equals(tabId)) {
                    ((GameDetailForumFlowFragment) fragment).refreshFlow();
                    String str4 = "zq_lt";
                    str = str4;
                } else if (fragment instanceof GameDetailWebChildFragment) {
                    ((GameDetailWebChildFragment) fragment).webView.refresh();
                    str = str2;
                } else {
                    if (fragment instanceof RecommendGameFragment) {
                        ((RecommendGameFragment) fragment).refreshList();
                    }
                    String str5 = str2;
                    str = str5;
                }
                // Only the detail and forum tabs set a stat tag; web, recommend and any other tab
                // record no pull-down stat.
                if (!TextUtils.isEmpty(str)) {
                    StatTracker.getInstance().addStat("btn_pulldown", str, String.valueOf(this.page.gameId));
                }
                // The detail tab ends the refresh when the game is loaded again; the other tabs
                // show their own loading, so the pull ends here.
                if (!"zq_detail".equals(tabId)) {
                    this.page.refreshComplete();
                }
                VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
                if (videoPlayerManager != null) {
                    // Every refresh that reached a fragment puts the shared player back in
                    // "normal" mode.
                    videoPlayerManager.switchMode("normal");
                }
            }
        } else {
            // With an empty tab tag no page is refreshed. Only the page's refreshComplete() is
            // called.
            this.page.refreshComplete();
        }
    }

    /**
     * Does nothing with the value it receives.
     */
    public final void c_(int i) {
    }

    /**
     * Clears the flag that onRefreshBegin sets first thing.
     */
    public final void B_() {
        this.page.isRefreshing = false;
    }
}
