package cn.brivovia.gamemanager.game.gamedetail;

import cn.brivovia.gamemanager.game.gamedetail.fragment.GameDetailWebChildFragment;
import cn.brivovia.gamemanager.game.gamedetail.view.NativeGameDetail;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.webFragment.BaseTabFragment;
import android.support.design.widget.TabLayout;

import in.srain.cube.views.ptr.TwoDomainsHeader;

final class GameDetailTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final GameDetailNativePage page;

    GameDetailTabSelectedListener(GameDetailNativePage gameDetailNativePage) {
        this.page = gameDetailNativePage;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The header state is 0 when there is no refresh view or its header is not a
        // TwoDomainsHeader.
        int headerState = this.page.refreshView != null && (this.page.refreshView.ptrFrameLayout.i instanceof TwoDomainsHeader) ? ((TwoDomainsHeader) this.page.refreshView.ptrFrameLayout.i).a : 0;
        // Unless the header is in state 5, the frame's d() is called on every tab change.
        if (this.page.refreshView != null && headerState != 5) {
            this.page.refreshView.ptrFrameLayout.d();
        }
        int position = tab.getPosition();
        BaseTabFragment tabFragment = (BaseTabFragment) this.page.pagerAdapter.getFragment(position);
        // A null fragment at this position skips all bookkeeping, including currentTabIndex.
        if (tabFragment != null) {
            String tabId = tabFragment.getTabId();
            // Leaving for any tab other than detail pauses the header video if it is playing.
            if (!"zq_detail".equals(tabId)) {
                if (NativeGameDetail.playingVideo != null && NativeGameDetail.playingVideo.isPlaying()) {
                    NativeGameDetail.playingVideo.pause();
                }
                if ("zq_forum".equals(tabId)) {
                    // The forum stat uses an empty id while forum info is not loaded.
                    String forumId = this.page.forumInfo == null ? "" : this.page.forumInfo.forumId;
                    StatTracker.getInstance().addStat("pg_forum", forumId, "", "");
                } else if (tabFragment instanceof GameDetailWebChildFragment) {
                    GameDetailWebChildFragment gameDetailWebChildFragment = (GameDetailWebChildFragment) tabFragment;
                    if (gameDetailWebChildFragment.webView != null) {
                        gameDetailWebChildFragment.webView.stopNestedScroll();
                    }
                }
            }
            this.page.currentTabIndex = position;
            // The float icon is shown (0 = VISIBLE, 8 = GONE) and clickable only on the first tab
            // with activity info. GameDetailActiveCallback applies the same rule.
            this.page.activeFloatIcon.setVisibility(this.page.currentTabIndex == 0 && this.page.activeInfo != null ? 0 : 8);
            this.page.activeFloatIcon.setEnabled(this.page.currentTabIndex == 0 && this.page.activeInfo != null);
            // Pager swiping and touch are turned off on every selection.
            this.page.viewPager.setScrollEnabled(false);
            this.page.viewPager.touchEnabled = false;
            this.page.onTabSelected(tab, tabId);
            StatTracker.getInstance().addStat("tab_game", GameDetailStatNames.tabStatNames.get(tabId), String.valueOf(this.page.gameId), "zq_detail".equals(tabId) ? "yjj_wxxl" : "");
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        this.page.viewPager.postInvalidate();
    }
}
