/*
 * Orders SearchResultTab objects by ascending position and returns 0 for equal positions, so
 * Collections.sort, being stable, keeps such tabs in their input order. The stored model reference
 * is never read in compare.
 */
package cn.brivovia.search.model.impl;

import cn.brivovia.search.model.pojo.SearchResultTab;

import java.util.Comparator;

final class CombineTabComparator implements Comparator {
    final CombineSearchTabModel model;

    CombineTabComparator(CombineSearchTabModel combineSearchTabModel) {
        this.model = combineSearchTabModel;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        SearchResultTab searchResultTab = (SearchResultTab) obj;
        SearchResultTab searchResultTab2 = (SearchResultTab) obj2;
        if (searchResultTab.getPosition() == searchResultTab2.getPosition()) {
            return 0;
        }
        return searchResultTab.getPosition() > searchResultTab2.getPosition() ? 1 : -1;
    }
}
