/*
 * Wraps a game's content view with a hidden panel below it for recommended games. expand asks
 * RecommendColumnRequest for games recommended with the item and shows them through showRecommend;
 * collapse empties and hides the panel; refresh redraws the current list with fresh download
 * states. recommendShowing and recommendList hold the shared state, and they change only when a
 * non-empty result arrives or collapse runs.
 */
package cn.brivovia.gamemanager.home.main.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendContext;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendPage;
import cn.brivovia.gamemanager.home.index.model.request.RecommendColumnRequest;
import cn.brivovia.gamemanager.home.main.home.view.VerticalGameItemView;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's view (its content) that can expand, below it, a row of games recommended with the game
 * ("download recommendation"), and collapse it again.
 */
public class ExpandDownloadRecommendView extends LinearLayout {

    /**
     * Caps both the request size and the number of cells shown.
     */
    static final int RECOMMEND_COUNT = 3;

    /**
     * True only between a shown result and the next collapse; an expand still waiting for its
     * reply leaves it false.
     */
    public boolean recommendShowing;
    /**
     * The games last shown, at most RECOMMEND_COUNT of them; refresh redraws from this list.
     */
    public ArrayList<DownLoadItemDataWrapper> recommendList;
    /**
     * Added in the constructor and hidden; as a LinearLayout it lays its cells out horizontally by
     * default.
     */
    final LinearLayout recommendPanel;

    public ExpandDownloadRecommendView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        recommendPanel = new LinearLayout(context);
        recommendPanel.setVisibility(GONE);
        addView(recommendPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The game's own view, above the recommendations. */
    public void setContent(View content) {
        // Inserted at index 0, above the recommend panel; each call adds another view.
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public boolean isExpanded() {
        return recommendShowing;
    }

    public void collapse() {
        recommendShowing = false;
        // The cells are removed, but recommendList keeps the games last shown.
        recommendPanel.removeAllViews();
        recommendPanel.setVisibility(GONE);
    }

    public void expand(DownLoadItemDataWrapper item, int type, StatInfo stat) {
        // A null StatInfo sends a null page name.
        expand(item, type, stat == null ? null : stat.a1);
    }

    /** Asks for the games recommended with the item (for the page named by stat) and shows them. */
    public void expand(DownLoadItemDataWrapper item, int type, String stat) {
        RecommendContext context = new RecommendContext();
        context.game = item.getGameIdStr();
        context.currentPage = stat;
        // Asks for at most RECOMMEND_COUNT games.
        RecommendPage page = new RecommendPage(1, null, 1, RECOMMEND_COUNT);
        RequestManager.getInstance().sendRequest(new RecommendColumnRequest(page, "9app_download_recommend", context),
                new RequestManager.ResultCallback() {
                    @Override
                    public void onRequestFinished(Request request, Bundle result) {
                        // Only the first column of the result is used.
                        List<DownLoadItemDataWrapper> games = RecommendColumnRequest.getColumnGames(result, 0);
                        // A null or empty result leaves the view as it is, so an earlier row stays
                        // visible.
                        if (games != null && !games.isEmpty()) {
                            showRecommend(games);
                        }
                    }

                    @Override
                    public void onRequestError(Request request, Bundle result, int code, int type, String message) {
                    }
                });
    }

    /** Shows the recommendations again with their current download states. */
    public void refresh(DownLoadItemDataWrapper item) {
        // Does nothing unless a row is showing; the item argument is not read.
        if (recommendShowing) {
            showRecommend(recommendList);
        }
    }

    public void showRecommend(List<DownLoadItemDataWrapper> games) {
        // Download states are synced before the cells are bound, so each cell shows the current
        // state.
        DownloadHelper.syncDownloadState(games);
        // Keeps the first min(3, size) games: 5 games give 3 cells, 2 give 2; games must not be
        // null.
        recommendList = new ArrayList<>(games.subList(0, Math.min(RECOMMEND_COUNT, games.size())));
        recommendPanel.removeAllViews();
        for (DownLoadItemDataWrapper game : recommendList) {
            VerticalGameItemView cell = new VerticalGameItemView(getContext());
            cell.bindData(game);
            // Zero width with weight 1, so the cells split the row equally: three cells take a
            // third each.
            recommendPanel.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        recommendPanel.setVisibility(VISIBLE);
        recommendShowing = true;
    }
}
