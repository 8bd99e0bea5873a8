/*
 * Predicate the pager adapter consults: for the model's selected index it loads that tab and
 * returns true, and for other indexes it returns false with no side effect. Example: with index 2
 * selected, test(2) loads and test(0) does nothing.
 */
package cn.brivovia.search.result.multi;

import cn.brivovia.search.model.SearchResultTabModel;
import cn.brivovia.search.widget.IndexPredicate;

/**
 * 位置与当前 Tab 一致时加载该 Tab
 */
final class TabSelectFilter implements IndexPredicate {
    final SearchResultPresenter presenter;

    TabSelectFilter(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean test(int index) {
        boolean result = false;
        if (index == ((SearchResultTabModel) presenter.model).getSelectedIndex()) {
            presenter.selectTab(index);
            result = true;
        }
        return result;
    }
}
