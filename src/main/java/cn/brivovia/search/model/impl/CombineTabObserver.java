/*
 * Reacts to notifications from the combined tab adapter by recomputing the model's selected index
 * and rebuilding the keyword model's source label from the tab titles. It writes straight into the
 * package-private fields of CombineSearchTabModel.
 */
package cn.brivovia.search.model.impl;

import cn.brivovia.search.model.pojo.SearchResultTab;

import java.util.Observable;
import java.util.Observer;

final class CombineTabObserver implements Observer {
    final CombineSearchTabModel model;

    CombineTabObserver(CombineSearchTabModel combineSearchTabModel) {
        this.model = combineSearchTabModel;
    }

    @Override
    public final void update(Observable observable, Object obj) {
        // The current keyword is looked up as a tab alias; no match, or an empty keyword, gives
        // index 0.
        this.model.selectedIndex = this.model.indexOfTab(this.model.view.getKeyword());
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < this.model.tabs.getDataCount(); i++) {
            SearchResultTab searchResultTab = this.model.tabs.getItem(i);
            if (searchResultTab != null) {
                stringBuffer.append(searchResultTab.getTitle()).append("、");
            }
            if (i == this.model.tabs.getDataCount() - 1) {
                // At the last index the trailing separator is dropped, e.g. titles A and B give
                // "A、B", which is then prefixed with "搜索".
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
        }
        this.model.view.setSource("搜索" + stringBuffer.toString());
    }
}
