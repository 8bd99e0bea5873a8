/*
 * Reacts to notifications from the default tab adapter by recomputing the model's selected index
 * and rebuilding the keyword model's source label from all tab titles. It writes directly into the
 * package-private fields of DefaultSearchTabModel.
 */
package cn.brivovia.search.model.impl;

import cn.brivovia.search.model.pojo.SearchResultTab;

import java.util.Observable;
import java.util.Observer;

final class DefaultTabObserver implements Observer {
    final DefaultSearchTabModel model;

    DefaultTabObserver(DefaultSearchTabModel defaultSearchTabModel) {
        this.model = defaultSearchTabModel;
    }

    @Override
    public final void update(Observable observable, Object obj) {
        // The keyword is matched against tab aliases; an empty keyword or no match selects index
        // 0.
        this.model.selectedIndex = this.model.indexOfTab(this.model.view.getKeyword());
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < this.model.tabs.getDataCount(); i++) {
            SearchResultTab searchResultTab = this.model.tabs.getItem(i);
            if (searchResultTab != null) {
                stringBuffer.append(searchResultTab.getTitle()).append("、");
            }
            if (i == this.model.tabs.getDataCount() - 1) {
                // The separator after the last title is removed, e.g. titles A, B, C give "A、B、C"
                // before the "搜索" prefix is added.
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
        }
        this.model.view.setSource("搜索" + stringBuffer.toString());
    }
}
