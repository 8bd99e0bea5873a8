/*
 * Search screen that wires a search bar, a suggestion panel holding tag history and autocomplete
 * views, and a mixed result view around one SearchModel built from the fragment arguments. The
 * listener classes in this package receive the fragment and drive its package-visible fields, so
 * onCreateView must set all of them before any listener fires. A back press first returns from
 * results or autocomplete to the suggestion panel, and only a later one leaves the page.
 */
package cn.brivovia.search;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.webFragment.SingleWebPageFragment;
import cn.brivovia.library.util.ViewUtil;
import cn.brivovia.search.model.SearchKeywordModel;
import cn.brivovia.search.model.impl.SearchModel;
import cn.brivovia.search.mvp.presenter.SearchResultHost;
import cn.brivovia.search.result.SearchResultCallback;
import cn.brivovia.search.result.multi.MixedSearchResultView;
import cn.brivovia.search.result.multi.SearchResultPresenter;
import cn.brivovia.search.searchbar.SearchBarApi;
import cn.brivovia.search.searchbar.SearchBarWidget;
import cn.brivovia.search.suggestion.SuggestionContainer;
import cn.brivovia.search.suggestion.SuggestionPanel;
import cn.brivovia.search.suggestion.autocomplete.AutoCompleteSuggestionView;
import cn.brivovia.search.suggestion.autocomplete.SuggestionView;
import cn.brivovia.search.suggestion.history.HistoryViewContract;
import cn.brivovia.search.suggestion.history.TagHistoryView;

public class MixedSearchFragment extends SingleWebPageFragment {
    String from;
    /**
     * Shared by the search bar presenter and the result presenter, so both work on the same
     * keyword state.
     */
    SearchKeywordModel searchKeywordModel;
    SearchBarApi searchBar;

    SuggestionContainer suggestionContainer;
    SearchResultCallback resultView;

    // 中间输入建议
    SuggestionView suggestionView;

    // 默认首页视图
    HistoryViewContract historyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and listeners are built only while rootView is null; a later call reuses the
        // existing tree without wiring anything again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.search_mixed_fragment, container, false);

            from = this.getBundleArguments().getString("from");

            findViewById(R.id.btnBack).setOnClickListener(new MixedSearchBackClickListener(this));

            searchKeywordModel = new SearchModel(getBundleArguments());

            searchBar = new SearchBarWidget(findViewById(R.id.layoutSearchBar));
            // From API 19 the bar height is the toolbar height plus the status bar height; for
            // example, 48 px plus 24 px gives 72 px.
            if (Build.VERSION.SDK_INT >= 19) {
                findViewById(R.id.layoutSearchBar).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getContext().getResources().getDimensionPixelSize(R.dimen.toolbar_height) + ViewUtil.getStatusBarHeight(getContext().getResources())));
            }
            searchBar.getPresenter().setSearchModel(searchKeywordModel);
            // Two bar listeners are added, and both receive every change. The first switches
            // panels on empty input and handles submit; the second drives autocomplete.
            searchBar.addSearchBarListener(new MixedSearchInputListener(this));

            searchBar.addSearchBarListener(new MixedSearchSuggestionInputListener(this));

            suggestionContainer = new SuggestionPanel(findViewById(R.id.suggestions_container));
            historyView = new TagHistoryView(findViewById(R.id.ll_history_suggestions_container));
            historyView.setItemClickListener(new MixedSearchHistoryClickListener(this));
            historyView.setClearListener(new MixedSearchEmptyClickListener(this));
            
            suggestionView = new AutoCompleteSuggestionView(findViewById(R.id.lv_auto_complete_suggestions));
            suggestionView.setClickListener(new MixedSearchAutoCompleteListener(this));

            suggestionContainer.setHistoryView(historyView);
            suggestionContainer.setAutoCompleteView(suggestionView);
            suggestionContainer.setSearchInput(searchBar);

            // The result component is loaded by class name, cast to SearchResultCallback, and its
            // presenter is cast to SearchResultPresenter; a component of another type throws
            // ClassCastException here.
            resultView = (SearchResultCallback) loadComponent(MixedSearchResultView.class.getName());
            resultView.show(this, findViewById(R.id.result_container), suggestionContainer);
            ((SearchResultPresenter) ((SearchResultHost) resultView).getPresenter()).setSearchModel(searchKeywordModel);
            resultView.bindListener(new MixedSearchPageListener(this));
            // The panel and the result view are linked only after both exist, since the result
            // view was shown with the panel already passed in.
            suggestionContainer.setResultView(resultView);

            // When the arguments carry a source id, it is written into the bar and a search starts
            // at once with that same id.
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
        // Back is consumed when autocomplete or results are ready, or when the state view shows
        // anything but content; the screen then resets to the suggestion panel. Otherwise the base
        // class decides.
        if (suggestionView.isReady() || resultView.isReady() || (stateView != null && stateView.getState() != NGStateView.ContentState.CONTENT)) {
            setViewState(NGStateView.ContentState.CONTENT);
            suggestionContainer.selectPosition(View.VISIBLE);
            resultView.selectPosition(View.GONE);
            suggestionView.selectPosition(View.GONE);
            handled = true;
        } else {
            handled = super.onBackPressed();
        }

        return handled;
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
