/*
 * Tracks which suggestion strings are checked, using an adapter of candidate strings plus a flag
 * array indexed by the same positions; containsItem reads the two together. hintCache starts null,
 * so clearSelection must run before getItemAdapter returns an adapter or containsItem is called.
 */
package cn.brivovia.search.model.impl;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.search.model.SearchSelectionModel;

/**
 * 联想词的选择状态model
 */

public final class KeywordHintState implements SearchSelectionModel {
    /**
     * The flag at index i belongs to the adapter item at position i.
     */
    boolean[] hintFlags;

    String selectedKeyword;

    // 用于维护推荐词列表数据
    DataAdapter<String> hintCache;

    @Override
    public final void clearSelection() {
        hintCache = new DataAdapter<>();
    }

    @Override
    public final DataAdapter<String> getItemAdapter() {
        return hintCache;
    }

    @Override
    public final void addItem(String item) {
        selectedKeyword = item;
    }

    @Override
    public final void setCheckedStates(boolean[] checkedStates) {
        hintFlags = checkedStates;
    }

    @Override
    public final boolean containsItem(String selectedKeyword) {
        boolean result = false;
        // The first matching position with an existing flag decides. For example, items ["a","b"]
        // with flags [false,true] give true for "b"; a null or too short flag array gives false.
        for (int i = 0; i < hintCache.getDataCount(); i++) {
            if (hintCache.getItem(i).equals(selectedKeyword)) {
                if (hintFlags != null && hintFlags.length > i) {
                    result = hintFlags[i];
                    break;
                }
            }
        }
        return result;
    }
}
