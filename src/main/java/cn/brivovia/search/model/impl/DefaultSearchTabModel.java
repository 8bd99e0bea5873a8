/*
 * Supplies a fixed five-tab list for the default search screen and tracks which tab is selected.
 * getTabAdapter parses the built-in JSON only once, sorts the tabs by position with
 * DefaultTabComparator and attaches a DefaultTabObserver. The observer reads the keyword model
 * held in view and writes selectedIndex back here, so setKeywordModel comes before getTabAdapter.
 * getTabUrl and indexOfTab read the same adapter and expect getTabAdapter to have run first.
 */
package cn.brivovia.search.model.impl;

import android.text.TextUtils;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.search.model.SearchKeywordModel;
import cn.brivovia.search.model.SearchResultTabModel;
import cn.brivovia.search.model.pojo.SearchResultTab;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DefaultSearchTabModel implements SearchResultTabModel {
    SearchKeywordModel view;
    /**
     * Built lazily by getTabAdapter; later calls return this same adapter without parsing again.
     */
    DataAdapter<SearchResultTab> tabs;
    DataAdapter<String> historyKeys;
    /**
     * Set by DefaultTabObserver.update from indexOfTab; 0 until then.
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
        try {
            // optJSONArray returns null instead of throwing when tabConfig is missing; the
            // built-in JSON does contain it, so the parsed list holds the five entries with
            // positions 0 to 4.
            List tabList = JSON.parseArray(new JSONObject("{\"tabConfig\":[{\"position\":0,\"title\":\"游戏\",\"targetUrl\":\"/search.html\",\"alias\":\"game\",\"statKey\":\"yx\"},{\"position\":1,\"title\":\"攻略\",\"targetUrl\":\"/tactic/search.html?needSearchGame=true\",\"alias\":\"tratic\",\"statKey\":\"gl\"},{\"position\":2,\"title\":\"礼包\",\"targetUrl\":\"/gift/search.html\",\"alias\":\"gift\",\"statKey\":\"lb\"},{\"position\":3,\"title\":\"帖子\",\"targetUrl\":\"/forum/search.html\",\"alias\":\"thread\",\"statKey\":\"tz\"},{\"position\":4,\"title\":\"版块\",\"targetUrl\":\"/forum/search.html?type=forum\",\"alias\":\"forum\",\"statKey\":\"bk\"}]}").optJSONArray("tabConfig").toString(), SearchResultTab.class);
            // Sorting by position lets the position field, not array order, decide the tab order.
            Collections.sort(tabList, new DefaultTabComparator(this));
            this.tabs.setData(tabList);
        } catch (JSONException e) {
        }
        // The observer is attached after setData, so a notification sees the sorted tabs.
        this.tabs.addObserver(new DefaultTabObserver(this));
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
        // Creates the keyword adapter on first use, so setKeywords works even before
        // getKeywordAdapter is called.
        this.historyKeys.setData(list);
    }

    @Override
    public final String getTabUrl(int i) {
        return this.tabs.getItem(i).getTargetUrl();
    }

    @Override
    public final int indexOfTab(String str) {
        int i = 0;
        // An empty alias, or one that matches no tab, returns 0, the first tab; e.g. "gift" gives
        // 2, "none" gives 0.
        if (TextUtils.isEmpty(str)) {
            return i;
        }
        for (int i2 = 0; i2 < this.tabs.getDataCount(); i2++) {
            SearchResultTab searchResultTab = this.tabs.getItem(i2);
            if (searchResultTab != null && str.equals(searchResultTab.getAlias())) {
                return i2;
            }
        }
        return i;
    }

    @Override
    public final String getTabStatKey(int i) {
        // Null whatever the index: this model supplies no stat keys.
        return null;
    }
}
