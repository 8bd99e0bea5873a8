/*
 * Connects the detail page's light toolbar to page actions. Search opens the search suggestion
 * screen scoped to this forum, and back hides the keyboard and leaves. A title tap scrolls the
 * current tab up and expands the header, and more opens the shared toolbar menu. The callback
 * reads page state directly, such as the forum id, view pager, pager adapter and header view.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.recommend.RecommendKeywordInfo;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.toolbar.LightSubToolBar;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter;
import cn.brivovia.library.uilib.adapter.webFragment.BaseTabFragment;
import android.support.v4.app.Fragment;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.library.util.ToolbarMenuHelper;
import cn.brivovia.search.SearchSuggestionFragment;

final class GameDetailToolBarCallback extends SubToolBarAdapter {
    final LightSubToolBar toolBar;
    final GameDetailNativePage page;

    GameDetailToolBarCallback(GameDetailNativePage page, LightSubToolBar toolBar) {
        super();
        this.page = page;
        this.toolBar = toolBar;
    }

    @Override
    public final void onSearchClick() {
        // The recommend keyword comes from a synchronous message, so it is ready before the search
        // screen's arguments are built.
        RecommendKeywordInfo keywordInfo = EventCenter.getInstance().getEnvironment().sendMessageSync("search_get_recommend_obj_by_keyword", new Bundle())
                .getParcelable("search_recommend_keyword_obj");
        Bundle args = new Bundle();
        args.putParcelable("recommend_keyword_info", keywordInfo);
        // The search screen opens on its game tab and is told it came from "zq", along with this
        // page's forum id.
        args.putString("init_tab_alias", "game");
        args.putString("from","zq");
        args.putInt("fid",this.page.forumId);
        this.page.environment.startFragment(SearchSuggestionFragment.class.getName(), args);
        StatTracker.getInstance().addStat("btn_enterss", "yxzq");
    }

    @Override
    public final void onBackClick() {
        // The keyboard is hidden using the view pager's window token before going back, so it does
        // not stay open over the previous screen.
        SizeFormatter.hideSoftInput(this.page.fragmentHost, this.page.viewPager.getWindowToken());
        this.page.goBack();
    }

    @Override
    public final void onTitleClick() {
        // Title taps do nothing unless the page allows scrolling to the top.
        if (this.page.isScrollTopEnabled()) {
            int currentTab = this.page.viewPager.getCurrentItem();
            StatTracker.getInstance().addStat("bar_top", "bksy_all", "", "");
            // Only a BaseTabFragment tab (the web tabs) scrolls to its top.
            Fragment fragment = this.page.pagerAdapter.getFragment(currentTab);
            if (fragment instanceof BaseTabFragment) {
                ((BaseTabFragment) fragment).scrollToTop();
                // Header padding is reset only when the current tab actually scrolled.
                if (this.page.headerView != null) {
                    this.page.headerView.setPadding(0,0,0,0);
                }
            }
            // The header is expanded for every tab type, not only for web tabs.
            this.page.expandHeader(true);
        }
    }

    @Override
    public final void onMoreClick() {
        ToolbarMenuHelper helper = ToolbarMenuHelper.getInstance();
        Context context = this.page.getContext();
        LightSubToolBar bar = this.toolBar;
        GameDetailNativePage owner = this.page;
        // The menu title and data are read from the page on each tap, so the menu reflects the
        // page's current state.
        helper.showMoreMenu(context, bar, "zq", this.page.getMenuTitle(), this.page.getMenuData());
    }
}
