/*
 * Presenter for the hot-search section. It owns a KeywordHintState model whose item adapter
 * supplies tag names, requests recommended games through RequestManager, and keeps returned games
 * in allItems so later refreshes can page locally. init must run before attachView, because
 * attachView casts and uses the model that init creates. RecommendRequestCallback writes columnId,
 * hasMore, recommendList and allItems back into this object.
 */
package cn.brivovia.search.suggestion.popular;

import android.os.Bundle;

import cn.brivovia.gamemanager.home.index.model.pojo.RecommendPage;
import cn.brivovia.gamemanager.home.index.model.request.RecommendColumnRequest;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.search.model.SearchSelectionModel;
import cn.brivovia.search.model.impl.KeywordHintState;
import cn.brivovia.search.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 *  热门联想词 Presenter
 */

public final class PopularSuggestionPresenter extends BasePresenter {

    /**
     * Column id taken from the first column of a response and reused for refresh requests.
     */
    String columnId;

    List<DownLoadItemDataWrapper> recommendList;
    private int pageIndex = 1;
    /**
     * Set only by a refresh response; once it is true, refresh taps page through allItems instead
     * of requesting again.
     */
    boolean hasMore = false;
    List<DownLoadItemDataWrapper> allItems = new ArrayList<>();

    @Override
    public void attachView(Object view) {
        this.view = (PopularSuggestionView) view;
        ((SearchSelectionModel) model).clearSelection();
        ((SearchSelectionModel) model).getItemAdapter().addObserver(new PresenterDataObserver(this));
        ((PopularSuggestionView) this.view).setTagAdapter(((SearchSelectionModel) model).getItemAdapter());
        new PopularSuggestionLoadCallback(this);
        loadRecommend(false);
    }

    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        model = new KeywordHintState();
        recommendList = new ArrayList<>();
    }

    public void loadRecommend(boolean isRefresh) {

        final RecommendPage page;
        if (isRefresh) {
            // Local paging in groups of eight. Trace with 24 cached items: pageIndex goes from 1
            // to 2, end is 24, and items 16–23 are shown; the next tap gives end 32, which exceeds
            // 24, so it wraps to page 0 and shows items 0–7. With 12 cached items every tap wraps
            // and shows items 0–7.
            if (hasMore && allItems.size() >= 8) {
                pageIndex++;
                int end = (pageIndex + 1) * 8;
                if (end > allItems.size()) {
                    pageIndex = 0;
                    end = (pageIndex + 1) * 8;
                }
                int start = pageIndex * 8;
                if (end <= allItems.size()) {
                    recommendList.clear();
                    recommendList.addAll(allItems.subList(start, end));
                    if (view != null) {
                        ((PopularSuggestionView) view).showRecommendList(recommendList, null);
                    }
                }
                return;
            }
            page = new RecommendPage(1, columnId, 1, 40);
        }else {
            // The first load uses an empty column id; the refresh branch above uses the id learned
            // from that response.
            page = new RecommendPage(1, "", 2, 8);
        }
        RequestManager.getInstance().sendRequest(new RecommendColumnRequest(page, "9app_hot_search"), new RecommendRequestCallback(this, isRefresh));
    }

}
