/*
 * Search screen built like MixedSearchFragment, but with list history, popular suggestions, word
 * autocomplete and a multi-section result view, all sharing one SearchModel built from the
 * fragment arguments. The listener classes in this package read its package-visible fields, which
 * onCreateView must set first. It also reacts to notifications: a popular-suggestion keyword runs
 * a search, and anything else goes to the base class and then the autocomplete view. A back press
 * returns to the suggestion panel before leaving, and broadcasts a hide message for the feedback
 * floating window.
 */
package cn.brivovia.search;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.RegisterNotifications;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.webFragment.SingleWebPageFragment;
import cn.brivovia.library.util.ViewUtil;
import cn.brivovia.search.model.SearchKeywordModel;
import cn.brivovia.search.model.impl.SearchModel;
import cn.brivovia.search.mvp.presenter.SearchResultHost;
import cn.brivovia.search.result.SearchResultCallback;
import cn.brivovia.search.result.multi.MultiSearchResultHolder;
import cn.brivovia.search.result.multi.MultiSearchResultView;
import cn.brivovia.search.searchbar.SearchBarApi;
import cn.brivovia.search.searchbar.SearchBarWidget;
import cn.brivovia.search.suggestion.SuggestionContainer;
import cn.brivovia.search.suggestion.SuggestionPanel;
import cn.brivovia.search.suggestion.autocomplete.SuggestionView;
import cn.brivovia.search.suggestion.autocomplete.WordSuggestionView;
import cn.brivovia.search.suggestion.history.HistoryView;
import cn.brivovia.search.suggestion.history.HistoryViewContract;
import cn.brivovia.search.suggestion.popular.PopularSuggestionView;
import cn.brivovia.search.suggestion.popular.PopularSuggestionViewHolder;

/**
 * Lists the notification names delivered to onNotify; only search_action_popular_suggestion is
 * handled here, and the other goes to super and the autocomplete view.
 */
@RegisterNotifications(notifications = {"base_biz_refresh_cate_key_word", "search_action_popular_suggestion"})
public class SearchSuggestionFragment extends SingleWebPageFragment {

    String from;

    SearchKeywordModel searchKeywordModel;
    SearchBarApi searchBar;

    SuggestionContainer suggestionContainer;
    SearchResultCallback resultView;

    // 中间输入建议
    SuggestionView autoCompleteView;

    // 默认首页视图
    HistoryViewContract historyView;
    PopularSuggestionView popularView;

    // 打开游戏详情页
    static void openGameDetail(SearchSuggestionFragment fragment, int gameId, String keyword) {
        fragment.hideKeyboard();
        Bundle bundle = GameDetailArgs.createBundle(gameId, null, "ss", String.valueOf(gameId), keyword, null);
        EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and listeners are built only while rootView is null, so reusing the fragment's
        // view never wires them twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.search_suggestion_fragment, container, false);
            from = this.getBundleArguments().getString("from");

            findViewById(R.id.btnBack).setOnClickListener(new SearchSuggestionBackClickListener(this));

            searchKeywordModel = new SearchModel(getBundleArguments());

            searchBar = new SearchBarWidget(findViewById(R.id.layoutSearchBar));
            // From API 19 the bar height is toolbar height plus status bar height; for example, 48
            // px plus 24 px gives 72 px.
            if (Build.VERSION.SDK_INT >= 19) {
                findViewById(R.id.layoutSearchBar).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getContext().getResources().getDimensionPixelSize(R.dimen.toolbar_height) + ViewUtil.getStatusBarHeight(getContext().getResources())));
            }
            searchBar.getPresenter().setSearchModel(searchKeywordModel);
            // Two listeners get every bar change. The first resets panels, broadcasts key changes
            // and handles submit; the second drives autocomplete.
            searchBar.addSearchBarListener(new SearchSuggestionInputListener(this));

            searchBar.addSearchBarListener(new SearchSuggestionSuggestionInputListener(this));

            suggestionContainer = new SuggestionPanel(findViewById(R.id.suggestions_container));
            historyView = new HistoryView(findViewById(R.id.ll_history_suggestions_container));
            historyView.setItemClickListener(new SearchSuggestionHistoryClickListener(this));
            historyView.setClearListener(new SearchSuggestionClearHistoryListener(this));
            // Popular tags go to SearchSuggestionRecommendClickListener, which opens a game page
            // rather than searching.
            popularView = new PopularSuggestionViewHolder(findViewById(R.id.ll_popular_suggestions_container));
            popularView.setTagClickCallback(new SearchSuggestionRecommendClickListener(this));
            autoCompleteView = new WordSuggestionView(findViewById(R.id.lv_auto_complete_suggestions));
            autoCompleteView.setClickListener(new SearchSuggestionAutoCompleteListener(this));

            suggestionContainer.setHistoryView(historyView);
            suggestionContainer.setPopularView(popularView);
            suggestionContainer.setAutoCompleteView(autoCompleteView);

            suggestionContainer.setSearchInput(searchBar);

            // The result component is loaded by class name, and its presenter is cast to
            // MultiSearchResultHolder; another presenter type throws ClassCastException.
            resultView = (SearchResultCallback) loadComponent(MultiSearchResultView.class.getName());
            resultView.show(this, findViewById(R.id.result_container), suggestionContainer);
            ((MultiSearchResultHolder) ((SearchResultHost) resultView).getPresenter()).setSearchModel(searchKeywordModel);
            resultView.bindListener(new SearchSuggestionPageListener(this));
            // Linked after the result view exists so the panel can switch to it.
            suggestionContainer.setResultView(resultView);

            // A source id from the arguments is written into the bar and searched at once.
            if (!TextUtils.isEmpty(searchKeywordModel.getSourceId())) {
                searchBar.setText(searchKeywordModel.getSourceId());
                String keyword = searchKeywordModel.getSourceId();
                searchKeywordModel.isVisible();
                searchBar.startSearch(keyword);
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final boolean onBackPressed() {
        boolean handled = false;
        // Back is consumed when autocomplete or results are ready, or the state view is not
        // showing content; otherwise the base class decides.
        if (autoCompleteView.isReady() || resultView.isReady() || (stateView != null && stateView.getState() != NGStateView.ContentState.CONTENT)) {
            setViewState(NGStateView.ContentState.CONTENT);
            suggestionContainer.selectPosition(View.VISIBLE);
            resultView.selectPosition(View.GONE);
            autoCompleteView.selectPosition(View.GONE);

            // After the reset, a notification with "bool" false is sent to hide the feedback
            // floating window.
            Bundle bundle = new Bundle();
            bundle.putBoolean("bool", false);
            EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("search_feedback_floatting_window_show_hide", bundle));

            handled = true;
        } else {
            handled = super.onBackPressed();
        }

        return handled;
    }

    public void onNotify(final EventMessage msg) {
        // An empty keyword does nothing, and the message is not passed on to super either.
        if ("search_action_popular_suggestion".equals(msg.name)) {
            String bundleData = msg.bundle.getString("keyword");
            if (!TextUtils.isEmpty(bundleData)) {
                searchBar.setText(bundleData);
                suggestionContainer.selectPosition(View.GONE);
                hideKeyboard();
                resultView.searchWithoutKeyword();
                autoCompleteView.cancelLoad();
                historyView.addHistory(bundleData);

                // Both stats carry the model's source id. The raw stat is a backtick-separated
                // string that also ends with a backtick.
                StatTracker.getInstance().addStat("btn_search", "ss_rmss", searchKeywordModel.getSourceId()); // 热门搜索推荐词
                StatTracker.getInstance().addRawStat("btn_words`ss_rm`" + searchKeywordModel.getSourceId() + "`", true);
            }
        } else {
            // The base class handles the message before the autocomplete view sees it.
            super.onNotify(msg);

            autoCompleteView.handleNotify(msg);
        }
    }

    @Override
    public void onPause() {
        // The keyboard is hidden before the base pause runs.
        hideKeyboard();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar is resumed only after the base fragment has resumed.
        searchBar.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
