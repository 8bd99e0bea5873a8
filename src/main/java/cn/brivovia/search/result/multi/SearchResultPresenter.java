/*
 * Presenter that builds and drives the tabbed result page through a MultiSearchHost. attach wires
 * a TabPagerAdapter, the tab listeners and the pager, then posts ShowTabRunnable. loadTab builds
 * each tab's address from the tab URL and source id and reloads that tab's page only when the
 * address changed. onNotify takes suggestion word lists sent by web pages through EventCenter and
 * hands them to the tab model; the helper classes in this package read the package-private fields
 * directly.
 */
package cn.brivovia.search.result.multi;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.uilib.adapter.webFragment.BaseTabFragment;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.generic.CustomViewPager;
import cn.brivovia.library.webview.WebViewWrapper;
import cn.brivovia.search.model.SearchKeywordModel;
import cn.brivovia.search.model.SearchResultTabModel;
import cn.brivovia.search.model.impl.CombineSearchTabModel;
import cn.brivovia.search.model.pojo.SearchResultTab;
import cn.brivovia.search.mvp.presenter.SearchPresenter;
import cn.brivovia.search.suggestion.SuggestionContainer;
import cn.brivovia.search.widget.ActionCallback;
import cn.brivovia.search.widget.TabPagerAdapter;
import cn.brivovia.search.widget.TabViewFactory;
import cn.brivovia.search.widget.ValueSupplier;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多 Tab 搜索结果的 presenter
 */
public class SearchResultPresenter extends SearchPresenter<MultiSearchHost, SearchResultTabModel> implements EventListener {

    /**
     * Keyword model; setSearchModel must set it before attach or loadTab, which both read its
     * source id.
     */
    SearchKeywordModel searchModel;
    /**
     * Suggestion container supplied by the result view's show; the listeners use it to hide the
     * autocomplete list and run searches.
     */
    SuggestionContainer suggestionView;
    /**
     * Slot id from the last suggestion word event; SuggestionClickListener clears it.
     */
    String slotId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setSearchModel calls into model, so it must be called after onCreate.
        model = new CombineSearchTabModel();
    }

    @Override
    public final void attach(MultiSearchHost suggestionHostCallback) {
        super.attach(suggestionHostCallback);
        String sourceId;
        if (searchModel.getSourceId() == null) {
            sourceId = "";
        } else {
            sourceId = searchModel.getSourceId();
        }
        // A source id that starts or ends with the localized gift string switches the keyword
        // model to "gift".
        if (sourceId.startsWith(host.getContext().getString(R.string.gift))
            || sourceId.endsWith(host.getContext().getString(R.string.gift))) {
            searchModel.setKeyword("gift");
        }
        // Registration lets onNotify receive suggestion word packages from web pages.
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_webview_event_triggered", this);
        TabViewFactory widget = new TabViewFactory((BaseTabFragment) host, model);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter<>(((SearchResultTabModel) model).getTabAdapter(),
            widget);

        // TabSelectFilter loads a page only when its position matches the model's selected tab.
        pagerAdapter.pendingPositionCheck = new TabSelectFilter(this);

        widget.keywordListener = new SuggestionClickListener(this);
        widget.scrollListener = new ScrollCallback(this);
        // The adapter is set on the pager before setupWithViewPager, so the tab bar is built from
        // it.
        host.setPagerAdapter(pagerAdapter);
        host.getTabLayout().addOnTabSelectedListener(new TabChangeListener(this));
        host.getTabLayout().setupWithViewPager(host.getViewPager());
        ((CustomViewPager) host.getViewPager()).touchCheckEnabled = true;
        ((CustomViewPager) host.getViewPager()).setExcludedViewId(R.id.layout_relation_search_word_container);
        // The casts above require the host pager to be a CustomViewPager. ShowTabRunnable is
        // posted so the selected tab is applied after attach returns.
        host.getViewPager().postDelayed(new ShowTabRunnable(this), 0L);
    }

    /**
     * 设置搜索的model
     */
    public final void setSearchModel(SearchKeywordModel searchKeywordModel) {
        searchModel = searchKeywordModel;
        model.setKeywordModel(searchKeywordModel);
    }

    /**
     * 显示Tab
     */
    public final void selectTab(int position) {
        // Loads the tab with no extra suffix, so the address carries only the keyword parameter.
        loadTab(position, null);
    }

    /**
     * Builds the tab address from the tab name plus the encoded source id. For example, "a/b" becomes
     * "a/b?keyword=X" and "a/b?p=1" becomes "a/b?p=1&keyword=X". A "?" at index 0 still gets "?".
     */
    public final void loadTab(int position, String keyword) {
        String url = model.getTabUrl(position);
        // Example: tab URL "a/b?p=1", source id "x y" and keyword "&fromSearch=1" give
        // "a/b?p=1&keyword=x%20y&fromSearch=1"; the extra keyword is appended without encoding.
        StringBuffer sb = new StringBuffer(url);
        sb.append(url.indexOf("?") > 0 ? "&" : "?").append("keyword=")
            .append(Uri.encode(searchModel.getSourceId() == null ? "" : searchModel.getSourceId()));
        String urlWithKeyword = sb.toString();
        if (!TextUtils.isEmpty(keyword)) {
            urlWithKeyword += keyword;
        }
        if (host != null && host.getViewPager() != null) {
            // Each page must be a ValueSupplier and ActionCallback that supplies a WebViewWrapper.
            // The page is looked up by adapter position; a page not created yet is skipped.
            View view = (View) ((TabPagerAdapter) host.getViewPager().getAdapter()).viewCache.get(position);
            if (view != null) {
                // History is cleared on every call, even when the address is unchanged; a failure
                // here is only logged.
                try {
                    ((WebViewWrapper) ((ValueSupplier) view).get()).clearHistory();
                } catch (Exception e) {
                    StatLog.warn(e);
                }
                // An unchanged address means no reload and no stat, so reselecting a tab keeps its
                // page as it is.
                if (!urlWithKeyword.equals(((WebViewWrapper) ((ValueSupplier) view).get()).targetUrl)) {
                    ((WebViewWrapper) ((ValueSupplier) view).get()).targetUrl = urlWithKeyword;
                    ((ActionCallback) view).onTriggered();
                    SearchResultTab tab = (SearchResultTab) ((SearchResultTabModel) model).getTabAdapter().getItem(position);
                    if (tab != null) {
                        // For stat key "game" the recorded value is "ss_gamejgy".
                        StatTracker.getInstance().addStat("btn_search", String.format("ss_%sjgy", tab.getStatKey()));
                    }
                }
            }
        }
    }

    @Override
    public final void onNotify(EventMessage event) {
        String eventType;
        // Only suggestion word events that carry a bundle are handled; any other event is ignored.
        if ("base_biz_webview_event_triggered".equals(event.name) && event.bundle != null) {
            eventType = event.bundle.getString("event_type");
            if ("search_suggestion_word".equals(eventType)) {
                String data = event.bundle.getString("event_data");
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // Example: {"keywords":["a","b"],"slotId":"s1"} sets keywords [a, b] and
                        // slotId "s1"; a missing slotId yields the empty string. Malformed JSON
                        // throws before any field changes and is ignored.
                        JSONObject jsonObject = new JSONObject(data);
                        JSONArray array = jsonObject.optJSONArray("keywords");
                        slotId = jsonObject.optString("slotId");
                        // A missing or empty array clears the keywords with null, which is what
                        // SuggestionClickListener's {"keywords":[]} message does.
                        if (array == null || array.length() <= 0) {
                            ((SearchResultTabModel) model).setKeywords((List) null);
                        } else {
                            List<String> tabs = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                tabs.add(array.optString(i));
                            }

                            ((SearchResultTabModel) model).setKeywords(tabs);

                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }
    }
}
