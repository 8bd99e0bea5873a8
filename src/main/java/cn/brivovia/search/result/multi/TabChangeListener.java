/*
 * Reloads the result page of a newly selected tab and records a stat with that tab's key; every
 * selection or reselection also hides the autocomplete list.
 */
package cn.brivovia.search.result.multi;

import android.view.View;
import android.app.Activity;

import cn.brivovia.library.stat.tracker.StatTracker;
import android.support.design.widget.TabLayout;
import cn.brivovia.library.util.KeyboardUtil;
import cn.brivovia.search.model.SearchResultTabModel;

/**
 * Tab 切换时加载对应的结果页
 */
final class TabChangeListener implements TabLayout.OnTabSelectedListener {
    final SearchResultPresenter presenter;

    TabChangeListener(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // selectTab passes no keyword, and loadTab skips the reload when the tab's address is
        // unchanged.
        this.presenter.selectTab(tab.getPosition());
        this.presenter.suggestionView.getAutoCompleteView().selectPosition(View.GONE);
        KeyboardUtil.hideSoftInputFromActivity((Activity) this.presenter.host.getContext());

        StatTracker.getInstance().addStat("ltss", ((SearchResultTabModel) this.presenter.model).getTabStatKey(tab.getPosition()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting only hides the autocomplete list; the page is not reloaded and the keyboard
        // stays as it is.
        this.presenter.suggestionView.getAutoCompleteView().selectPosition(View.GONE);
    }
}
