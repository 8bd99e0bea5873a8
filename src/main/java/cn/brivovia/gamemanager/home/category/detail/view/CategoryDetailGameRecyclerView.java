/*
 * Vertical game list for the category page. setGameList stores the query context (tag, typeId,
 * cateName, extra tag). Its first call with a non-null list creates GameAdapter with the loading,
 * error and placeholder views the fragment assigned; later calls post the new list to
 * SetGameListRunnable. When binding, GameAdapter copies that context, plus cateTag, subCateFlag
 * and from, into each GameViewHolder, which uses it for clicks and statistics. While attached, a
 * holder registers for exposure tracking and download-recommend notifications, and reset undoes
 * both.
 */
package cn.brivovia.gamemanager.home.category.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.download.PayGameManager;
import cn.brivovia.gamemanager.home.main.common.HomeExposureRegistry;
import cn.brivovia.gamemanager.home.main.common.data.loader.HomeDataLoader;
import cn.brivovia.gamemanager.home.main.home.view.CommonRecyclerView;
import cn.brivovia.gamemanager.home.main.home.view.HomeGameItemView;
import cn.brivovia.gamemanager.home.main.home.view.config.ItemViewConfig;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailGameRecyclerView extends CommonRecyclerView {

    /**
     * Created on the first setGameList call with a non-null list. Until then it is null.
     */
    GameAdapter adapter;

    private String tag;

    private int typeId;

    private String cateName;

    private String extraTag;

    String cateTag;

    String subCateFlag;

    String from;

    /**
     * The fragment must set these views and loadMoreListener before the first setGameList call,
     * since they reach the adapter only when it is created.
     */
    View loadingView;

    View errorView;

    View placeholderView;


    LoadMoreAdapter.LoadMoreListener loadMoreListener;

    public CategoryDetailGameRecyclerView(Context context) {
        super(context);
        initLayoutManager();
    }

    public CategoryDetailGameRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutManager();
    }

    private void initLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
    }

    /**
     * A null gameList is ignored entirely and leaves the stored context unchanged. The first
     * non-null list creates the adapter over an empty list and then calls setData. When an adapter
     * already exists, the update is posted to the view's message queue through
     * SetGameListRunnable.
     */
    public final void setGameList(List<DownLoadItemDataWrapper> gameList, String tag, int typeId, String cateName, String extraTag) {
        CategoryDetailGameRecyclerView gameRecyclerView = this;
        gameRecyclerView.stopScroll();
        if (gameList != null) {
            gameRecyclerView.tag = tag;
            gameRecyclerView.typeId = typeId;
            gameRecyclerView.cateName = cateName;
            gameRecyclerView.extraTag = extraTag;

            if (gameRecyclerView.adapter == null) {
                gameRecyclerView.adapter = new GameAdapter(gameRecyclerView.getContext(), new ArrayList<DownLoadItemDataWrapper>());
                gameRecyclerView.setAdapter(gameRecyclerView.adapter);

                gameRecyclerView.adapter.setLoadMoreView(gameRecyclerView.loadingView, loadMoreListener);
                gameRecyclerView.adapter.setErrorView(gameRecyclerView.errorView);
                gameRecyclerView.adapter.setNoMoreView(gameRecyclerView.placeholderView);


                gameRecyclerView.adapter.setData(gameList);
            } else {
                gameRecyclerView.post(new SetGameListRunnable(gameRecyclerView, gameList));

            }
        }
    }

    final class GameAdapter extends LoadMoreAdapter<DownLoadItemDataWrapper> {
        public GameAdapter(Context context, List<DownLoadItemDataWrapper> data) {
            super(context, data);
        }

        @Override
        public final BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new GameViewHolder(parent);
        }

        @Override
        public final void onBindItemViewHolder(BaseViewHolder holder, int position) {
            GameViewHolder gameViewHolder = ((GameViewHolder) holder);
            DownLoadItemDataWrapper gameItem = getItem(position);
            gameViewHolder.gameItem = gameItem;
            // Context values are read at bind time, so rows bound after a later setGameList carry
            // the new tag, typeId and other values.
            gameViewHolder.typeId = CategoryDetailGameRecyclerView.this.typeId;
            gameViewHolder.tag = CategoryDetailGameRecyclerView.this.tag;
            gameViewHolder.position = position;
            gameViewHolder.cateName = CategoryDetailGameRecyclerView.this.cateName;
            gameViewHolder.option = CategoryDetailGameRecyclerView.this.extraTag;
            gameViewHolder.subCateFlag = CategoryDetailGameRecyclerView.this.subCateFlag;
            gameViewHolder.cateTag = CategoryDetailGameRecyclerView.this.cateTag;
            gameViewHolder.from = CategoryDetailGameRecyclerView.this.from;
            gameViewHolder.itemLayout.downloadItemView.bindData(gameItem, false, position);
            gameViewHolder.itemLayout.statTag = "" + CategoryDetailGameRecyclerView.this.tag;

            // Computed last, because buildRankStat reads the option and position assigned above.
            gameViewHolder.itemLayout.rankStat = gameViewHolder.buildRankStat();


        }
    }

    /**
     * Row holder that keeps the bound item and its query context for click handling and
     * statistics. It listens for EventCenter notifications only between onAttached and reset.
     */
    static final class GameViewHolder extends BaseViewHolder<DownLoadItemDataWrapper> implements EventListener {
        DownLoadItemDataWrapper gameItem;

        String tag;

        int typeId;

        int position;

        String cateName;

        String option;

        String subCateFlag;

        String cateTag;

        String from;

        public GameViewHolder(ViewGroup parent) {
            super(new HomeGameItemView(parent.getContext()));
            itemLayout.setStatParams("", "");
            itemLayout.setBackgroundColor(Color.WHITE);
            // Clicks on the row and on its download button go to listeners that read this holder's
            // fields, so those fields must be bound before a tap.
            itemLayout.downloadItemView.setConfig(new ItemViewConfig(""));
            itemLayout.downloadItemView.setOnClickListener(new GameItemClickListener(this));
            itemLayout.downloadItemView.downloadButton.setOnClickListener(new DownloadButtonClickListener(this));
        }

        /**
         * Field initializers run right after super(...), so itemLayout is already set when the
         * constructor body uses it.
         */
        HomeGameItemView itemLayout = (HomeGameItemView) itemView;


        /**
         * Registers for exposure and recommend notifications, refreshes pay status and binds the
         * row again with the current adapter position. An item whose op.recommend is set counts as
         * ad_show; any other counts as rank_show with tag and typeId joined, e.g. tag "rpg" and
         * typeId 3 give "rpg_3".
         */
        @Override
        public final void onAttached() {
            HomeExposureRegistry.register(this);
            PayGameManager.getInstance().updatePayStatus(this.gameItem);
            itemLayout.downloadItemView.bindData(this.gameItem, false, getAdapterPosition());
            EventCenter.getInstance()
                    .getEnvironment()
                    .registerNotification("base_biz_home_page_download_recommend", this);


            // 游戏列表广告曝光统计
            if (gameItem.getGame().op != null && gameItem.getGame().op.recommend) {
                StatTracker.getInstance()
                        .addStat("ad_show", "", gameItem.getGameIdStr(), "", "", "1184");
            } else {
                StatTracker.getInstance()
                        .addStat("rank_show", buildRankStat(), gameItem.getGameIdStr(), "" + tag + "_" + typeId, cateName, null);
            }
        }


        /**
         * Undoes the registrations made in onAttached, so a recycled holder does not react to
         * events for its previous item. It calls toggleRecommend when a recommend view is showing.
         */
        @Override
        public final void reset() {
            HomeExposureRegistry.unregister(this);
            EventCenter.getInstance()
                    .getEnvironment()
                    .unregisterNotification("base_biz_home_page_download_recommend", this);

            if (itemLayout.recommendShowing) {
                itemLayout.toggleRecommend(gameItem, 1);
            }
        }

        /**
         * Builds option_bucket_position with a 1-based position, and bucket is empty when the game
         * has no statRank. Example: option "hot", bucket "b2" and position 0 give "hot_b2_1".
         */
        String buildRankStat() {
            String bucket = gameItem.getGame().statRank == null ? "" : gameItem.getGame().statRank.bucket;
            StringBuilder sb = new StringBuilder(option);
            sb.append("_")
                    .append(bucket)
                    .append("_")
                    .append((position + 1));
            return sb.toString();
        }

        @Override
        public final void onNotify(EventMessage msg) {
            // For a download-recommend notification, the row whose game_id matches toggles its
            // recommend view if it is hidden. Every other row toggles it if it is showing.
            if (msg.name.equals("base_biz_home_page_download_recommend")) {
                if (gameItem != null) {
                    if (msg.bundle.getInt("game_id") == gameItem.getGameId()) {
                        if (!itemLayout.recommendShowing)
                            itemLayout.toggleRecommend(gameItem, 0, "" + tag);
                    } else {
                        if (itemLayout.recommendShowing) {
                            itemLayout.toggleRecommend(gameItem, 0, "" + tag);
                        }
                    }
                }
            } else {
                // Any other event goes to HomeDataLoader for this row's item. It also goes there
                // for the recommend list when one is showing and non-empty.
                if (gameItem != null) {
                    if (itemLayout.recommendShowing) {
                        ArrayList<DownLoadItemDataWrapper> list = itemLayout.recommendList;
                        if (list != null && list.size() > 0) {
                            HomeDataLoader.getInstance().handleEvent(msg, list, new RecommendUpdateCallback(this));
                        }
                    }
                    List<DownLoadItemDataWrapper> list = new ArrayList<>();
                    list.add(gameItem);
                    HomeDataLoader.getInstance().handleEvent(msg, list, new ItemUpdateCallback(this));
                }
            }

        }
    }

}
