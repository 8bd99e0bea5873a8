package cn.brivovia.gamemanager.home.main.home.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendContext;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendPage;
import cn.brivovia.gamemanager.home.index.model.request.RecommendColumnRequest;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A game row that can open, below it, a row of games recommended with it ("download
 * recommendation"); a second toggle closes it again.
 */
public class HomeGameItemView extends LinearLayout {

    static final int RECOMMEND_COUNT = 3;

    public HorizontalGameItemView horizontalView;
    public int recommendType = 1;
    public boolean enabled;
    public boolean recommendShown;
    public ArrayList<DownLoadItemDataWrapper> recommendGames;
    public String statPrefix;
    public String statTag;
    public String rankStat;
    final LinearLayout recommendPanel;

    public HomeGameItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        horizontalView = new HorizontalGameItemView(context);
        addView(horizontalView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recommendPanel = new LinearLayout(context);
        recommendPanel.setVisibility(GONE);
        addView(recommendPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setStatParams(String statTag, String rankStat) {
        this.statTag = statTag;
        this.rankStat = rankStat;
    }

    public void toggleRecommend(DownLoadItemDataWrapper item, int type) {
        toggleRecommend(item, type, statTag);
    }

    /** Opens the games recommended with the item (of the given recommendation type), or closes them. */
    public void toggleRecommend(DownLoadItemDataWrapper item, int type, final String stat) {
        if (recommendShown) {
            recommendShown = false;
            recommendPanel.removeAllViews();
            recommendPanel.setVisibility(GONE);
            return;
        }
        RecommendContext context = new RecommendContext();
        context.game = item.getGameIdStr();
        context.currentPage = stat;
        RecommendPage page = new RecommendPage(1, null, 1, RECOMMEND_COUNT);
        RequestManager.getInstance().sendRequest(new RecommendColumnRequest(page, "9app_download_recommend", context),
                new RequestManager.ResultCallback() {
                    @Override
                    public void onRequestFinished(Request request, Bundle result) {
                        List<DownLoadItemDataWrapper> games = RecommendColumnRequest.getColumnGames(result, 0);
                        if (games != null && !games.isEmpty()) {
                            showRecommend(games);
                        }
                    }

                    @Override
                    public void onRequestError(Request request, Bundle result, int code, int type, String message) {
                    }
                });
    }

    void showRecommend(List<DownLoadItemDataWrapper> games) {
        DownloadHelper.syncDownloadState(games);
        recommendGames = new ArrayList<>(games.subList(0, Math.min(RECOMMEND_COUNT, games.size())));
        recommendPanel.removeAllViews();
        for (DownLoadItemDataWrapper game : recommendGames) {
            VerticalGameItemView cell = new VerticalGameItemView(getContext());
            cell.bindData(game);
            recommendPanel.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        recommendPanel.setVisibility(VISIBLE);
        recommendShown = true;
    }
}
