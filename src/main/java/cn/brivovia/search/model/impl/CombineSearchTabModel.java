/*
 * Supplies the tab list for the combined search screen and tracks which tab is selected.
 * getTabAdapter builds the tabs only once. It reads the dynamic-config string
 * "combine_searchConfig", or a built-in two-tab JSON when that string is empty, sorts the tabs by
 * position with CombineTabComparator and attaches a CombineTabObserver. That observer reads the
 * keyword model held in view and writes selectedIndex back into this object, so setKeywordModel
 * has to be called before getTabAdapter. getTabUrl, indexOfTab and getTabStatKey all read the same
 * tabs adapter and expect getTabAdapter to have run first.
 */
package cn.brivovia.search.model.impl;

import android.text.TextUtils;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.dynamicconfig.DynamicConfig;
import cn.brivovia.search.model.SearchKeywordModel;
import cn.brivovia.search.model.SearchResultTabModel;
import cn.brivovia.search.model.pojo.SearchResultTab;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CombineSearchTabModel implements SearchResultTabModel {
    /**
     * Keyword model set through setKeywordModel; CombineTabObserver reads its keyword as a tab
     * alias and writes the joined tab titles back to it.
     */
    SearchKeywordModel view;
    DataAdapter<SearchResultTab> tabs;
    DataAdapter<String> historyKeys;
    /**
     * Written only by CombineTabObserver.update, from indexOfTab, so it stays 0 until the first
     * notification reaches that observer.
     */
    int selectedIndex;

    @Override
    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public final void setKeywordModel(SearchKeywordModel searchKeywordModel) {
        this.view = searchKeywordModel;
    }

    @Override
    public final SearchKeywordModel getKeywordModel() {
        return this.view;
    }

    @Override
    public final DataAdapter<SearchResultTab> getTabAdapter() {
        if (this.tabs != null) {
            return this.tabs;
        }
        this.tabs = new DataAdapter<>();
        String config = DynamicConfig.getInstance().getString("combine_searchConfig");
        try {
            // A null or empty config falls back to the built-in JSON; a non-empty config that is
            // not valid JSON or has no tabConfig array throws JSONException, which leaves the
            // adapter empty but still observed.
            JSONObject configJson = new JSONObject(TextUtils.isEmpty(config) ? "{\"tabConfig\":[{\"position\":0,\"title\":\"\u7efc\u5408\",\"targetUrl\":\"/forum/search.html\",\"alias\":\"search_index\",\"statKey\":\"zh\"},{\"position\":1,\"title\":\"\u7248\u5757\",\"targetUrl\":\"/forum/search.html?type=forum\",\"alias\":\"search_forum\",\"statKey\":\"bk\"}]}" : config);
            List tabList = JSON.parseArray(configJson.getJSONArray("tabConfig").toString(), SearchResultTab.class);
            // The position field, not array order, decides tab order, e.g. entries with positions
            // 1 and 0 end up as 0, 1.
            Collections.sort(tabList, new CombineTabComparator(this));
            this.tabs.setData(tabList);
        } catch (JSONException e) {
        }
        // The observer is attached after setData, so any notification it gets sees the already
        // sorted tabs.
        this.tabs.addObserver(new CombineTabObserver(this));
        this.tabs.notifyObservers();
        return this.tabs;
    }

    @Override
    public final DataAdapter<String> getKeywordAdapter() {
        if (this.historyKeys == null) {
            this.historyKeys = new DataAdapter<>();
        }
        return this.historyKeys;
    }

    @Override
    public final void setKeywords(List<String> list) {
        if (this.historyKeys == null) {
            this.historyKeys = new DataAdapter<>();
        }
        this.historyKeys.setData(list);
    }

    @Override
    public final String getTabUrl(int index) {
        return this.tabs.getItem(index).getTargetUrl();
    }

    @Override
    public final int indexOfTab(String alias) {
        // A null or empty alias and an alias that matches no tab both give 0, the first tab after
        // sorting.
        if (TextUtils.isEmpty(alias)) {
            return 0;
        }
        for (int index = 0; index < this.tabs.getDataCount(); index++) {
            SearchResultTab searchResultTab = this.tabs.getItem(index);
            if (searchResultTab != null && alias.equals(searchResultTab.getAlias())) {
                return index;
            }
        }
        return 0;
    }

    @Override
    public final String getTabStatKey(int index) {
        // An out-of-range index yields null instead of throwing, unlike getTabUrl, which indexes
        // the adapter directly.
        return (index < 0 || index >= this.tabs.getDataCount()) ? null : this.tabs.getItem(index).getStatKey();
    }
}
