/*
 * Pages through a category's games. loadGames resets to page 1 and loadNextPage asks for the next
 * page, and every reply or error is passed on to the Callback. Each request captures the tag and
 * option it was sent with, so the reply reports those values even if a switch changed the fields
 * in the meantime. From construction on, a "category_statement_switch" notification updates the
 * option and restarts the list.
 */
package cn.brivovia.gamemanager.home.category.detail.biz;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.brivovia.gamemanager.home.category.detail.model.AdpGamesInfo;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

/**
 * Loads a category's games page by page for the category detail page, and loads them again from
 * the first page when the sub-category or a filter option changes ("category_statement_switch").
 */
public final class CategoryDetailPresenter implements EventListener {

    public interface Callback {
        RecyclerView getRecyclerView();

        void onLoadStart();

        void onGamesLoaded(List<DownLoadItemDataWrapper> dataList, AdpGamesInfo adpGamesInfo, boolean isLoadMore, String tag, int typeId, String cateName, String option);

        void onLoadError(boolean isLoadMore);

        void onLoadEmpty();

        void onLoadEnd();
    }

    /**
     * A reply with fewer games than this marks the end of the list.
     */
    static final int PAGE_SIZE = 20;

    final Callback callback;
    public int typeId = -1;
    public String cateName;
    public String option = "";
    String cateTag;
    /**
     * The 1-based page of the latest request. loadNextPage moves it forward before sending, and a
     * failed next-page request moves it back.
     */
    int page;

    public CategoryDetailPresenter(Callback callback) {
        this.callback = callback;
        // Registration happens here, so every switch notification after construction restarts the
        // list.
        EventCenter.getInstance().getEnvironment().registerNotification("category_statement_switch", this);
    }

    public void loadGames(String cateTag) {
        this.cateTag = cateTag;
        page = 1;
        callback.onLoadStart();
        request(false);
    }

    public void loadNextPage() {
        page++;
        request(true);
    }

    private void request(final boolean isLoadMore) {
        // These are copied into finals so a reply carries what it was asked with, not what the
        // fields hold when it arrives.
        final String tag = cateTag;
        final String requestOption = option;
        RequestManager.getInstance().sendRequest(new CategoryGameListRequest(tag, requestOption, page, PAGE_SIZE), new RequestManager.ResultCallback() {
            @Override
            public void onRequestFinished(Request request, Bundle resultData) {
                List<DownLoadItemDataWrapper> games = resultData.getParcelableArrayList("bundle_data");
                // Only an empty first page counts as "no games". An empty later page still goes to
                // onGamesLoaded and then to onLoadEnd, since 0 is less than PAGE_SIZE.
                if (!isLoadMore && games.isEmpty()) {
                    callback.onLoadEmpty();
                    return;
                }
                AdpGamesInfo adpGames = resultData.getParcelable("bundle_adp_games");
                callback.onGamesLoaded(games, adpGames, isLoadMore, tag, typeId, cateName, requestOption);
                // For example, a page of 20 games means more may follow. A page of 13 means the
                // list ends here.
                if (games.size() < PAGE_SIZE) {
                    callback.onLoadEnd();
                }
            }

            @Override
            public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
                // This undoes loadNextPage's increment, so the next try asks for the same page
                // again. A failed first load leaves page at 1.
                if (isLoadMore) {
                    page--;
                }
                callback.onLoadError(isLoadMore);
            }
        });
    }

    /** The bundle names the sub-category now chosen ("cateTag") and/or the options ("option"). */
    @Override
    public void onNotify(EventMessage message) {
        if ("category_statement_switch".equals(message.name)) {
            Bundle bundle = message.bundle;
            // If the bundle names no option, the current one stays. If it names no tag, the
            // current tag stays. Either way the list reloads from page 1.
            if (bundle != null && bundle.containsKey("option")) {
                option = bundle.getString("option");
            }
            // The tag is taken from the bundle when present, else kept.
            loadGames(bundle != null && bundle.containsKey("cateTag") ? bundle.getString("cateTag") : cateTag);
        }
    }
}
