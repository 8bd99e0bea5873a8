/*
 * Shows a horizontal strip of related videos inside a list item and switches it to recommended
 * videos when related ones run out. onBindItemEvent stores a RelatedVideoDataSource, and
 * onBindItemData fills the adapter from the bound data, which needs that data source to be stored
 * first. The load-more footer calls loadFirstPage for more related videos or, once the data source
 * state is in recommend mode, loadNextPage for more recommendations. When a related page comes
 * back empty, a recommendation entrance item is added and recommendations are prefetched into the
 * state's pending list; clicking the entrance shows that list and autoplays its first video
 * through an event. The loadingInFlight flag and recEntranceItem are shared across these
 * callbacks: one keeps recommendation requests from overlapping, the other decides whether a
 * result is shown or held.
 */
package cn.brivovia.moment.videodetail.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.business.common.global.GlobalArgs;
import cn.brivovia.gamemanager.business.common.ui.list.loadmore.LoadMoreHost;
import cn.brivovia.gamemanager.business.common.ui.list.loadmore.LoadMoreView;
import cn.brivovia.gamemanager.business.common.ui.list.loadmore.OnLoadMoreListener;
import cn.brivovia.gamemanager.business.common.ui.list.loadmore.RecyclerLoadMoreAnimView;
import cn.brivovia.gamemanager.model.content.ContentDetail;
import cn.brivovia.gamemanager.modules.moment.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.bundle.BundleBuilder;
import cn.brivovia.library.network.ListDataCallback;
import cn.brivovia.library.stat.BizLogItemViewHolder;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.uikit.recyclerview.HorizontalRecyclerView;
import cn.brivovia.library.uilib.generic.decoration.SpacingItemDecoration;
import cn.brivovia.library.util.DensityUtil;
import cn.brivovia.moment.videodetail.data.RelatedVideoDataSource;
import cn.brivovia.moment.videodetail.model.pojo.RelatedVideoSubItemVO;
import cn.brivovia.moment.videodetail.model.pojo.RelatedVideoVO;
import cn.brivovia.moment.videodetail.model.pojo.VideoPlayingResult;
import cn.brivovia.moment.videodetail.view.video.ResizeVideoView;

import com.norrirel.adapter.RecyclerViewAdapter;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own LoadMoreHost, forwarding each status call to loadMoreView, and as an
 * EventListener for removal notifications registered while attached.
 */
public class RelatedVideoViewHolder extends BizLogItemViewHolder implements LoadMoreHost, EventListener {

    public static final int LAYOUT_RES_ID = R.layout.layout_related_videos_item;
    public static final int VIEW_TYPE_RELATED_VIDEO = 1101;

    protected TextView titleView;
    private HorizontalRecyclerView videoListView;
    private RecyclerViewAdapter<RelatedVideoSubItemVO> adapter;
    /**
   * 加载控件
   */
    protected LoadMoreView loadMoreView;
    /**
     * Content items behind the strip. bindVideoList replaces it with the bound data.list object
     * itself, so later appends and clears also change that bound list. It is passed to the data
     * source after each change.
     */
    private List<ContentDetail> relatedList = new ArrayList<>();
    /**
     * Mirrors the last call to setLoadMoreVisible; fetchRecommendations checks it to show again an
     * item that was hidden because the bound list was empty.
     */
    private boolean loadMoreVisible;
    /**
     * Non-null while the recommendation entrance item sits in the adapter. The click handler
     * removes the item and sets this back to null, which fetchRecommendations reads as the
     * entrance having been clicked.
     */
    private RelatedVideoSubItemVO recEntranceItem;
    /**
     * True from the start of a recommendation request (fetchRecommendations or loadNextPage) until
     * its success or failure callback, and any second such request is dropped meanwhile.
     * loadFirstPage does not use it.
     */
    private boolean loadingInFlight;
    private boolean pendingRefresh;
    /**
     * Set only by bindWithDataSource, and only when the passed object is a RelatedVideoDataSource;
     * its state holds recommendMode, recommendData and pendingRecommendList.
     */
    private RelatedVideoDataSource dataSource;

    public RelatedVideoViewHolder(View itemView) {
        super(itemView);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        videoListView = (HorizontalRecyclerView) findViewById(R.id.video_list);
        videoListView.setHandleTouchEvent(true);
        // Nested scrolling is off, so scrolling of the strip is not dispatched as nested scroll to
        // its parents.
        videoListView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        videoListView.setLayoutManager(layoutManager);
        videoListView.addItemDecoration(new SpacingItemDecoration(DensityUtil.dpToPx(getContext(), 3), false, true));
        // Each item picks its holder by its own viewType field: 0 is a regular video cell, and 1
        // is the recommendation entrance with the click listener below.
        ItemViewHolderFactory viewHolderFactory = new ItemViewHolderFactory(new ItemViewHolderFactory.ViewTypeParser<RelatedVideoSubItemVO>() {

            @Override
            public int getItemViewType(List<RelatedVideoSubItemVO> data, int position) {
                return data.get(position).viewType;
            }
        });
        viewHolderFactory.add(0, RelatedVideoSubItemHolder.LAYOUT_RES_ID, RelatedVideoSubItemHolder.class);
        viewHolderFactory.addWithListener(1, RelatedVideoRecommendSubItemHolder.LAYOUT_RES_ID, RelatedVideoRecommendSubItemHolder.class, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removing the entrance first leaves recEntranceItem null, so a prefetch that is
                // still running will autoplay its result when it arrives.
                if (recEntranceItem != null) {
                    adapter.remove(recEntranceItem);
                    recEntranceItem = null;
                }
                if (dataSource != null) {
                    dataSource.setRecEntranceShown(false);
                }
                // Example: an empty related page already prefetched recommendations into
                // pendingRecommendList, so the click shows them at once and autoplays the first.
                // Otherwise a new request is made; it returns at once if the prefetch is still in
                // flight, leaving that prefetch to autoplay.
                if (dataSource.getState() != null && dataSource.getState().pendingRecommendList != null) {
                    replaceRelatedVideos(dataSource.getState().pendingRecommendList, true);
                    dataSource.getState().pendingRecommendList = null;
                } else {
                    fetchRecommendations(false, true);
                }
            }
        });
        adapter = new RecyclerViewAdapter(getContext(), new ArrayList(), viewHolderFactory);
        videoListView.setAdapter(adapter);
        // The footer chooses what to load: the next recommendation page in recommend mode,
        // otherwise another related page.
        loadMoreView = createLoadMoreView(getContext(), adapter, new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                if (dataSource.getState().recommendMode) {
                    loadNextPage();
                } else {
                    loadFirstPage();
                }
            }
        });
    }

    /**
     * Requests related videos with no in-flight guard, and a failure leaves the footer status
     * unchanged.
     */
    private void loadFirstPage() {
        if (dataSource == null) {
            return;
        }
        dataSource.loadRelatedVideos(new ListDataCallback<VideoPlayingResult, Bundle>() {

            @Override
            public void onSuccess(VideoPlayingResult result, Bundle bundle) {
                List<ContentDetail> list = result.list;
                // recommendData from the state decides whether the items are converted as
                // recommendations.
                appendRelatedVideos(list, dataSource.getState().recommendData);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    /**
     * Appends a page, or on an empty non-recommend page switches to the entrance flow. An empty
     * recommend page or a null list changes nothing.
     */
    private void appendRelatedVideos(List<ContentDetail> list, boolean isRecommend) {
        if (list != null) {
            if (!list.isEmpty()) {
                List<RelatedVideoSubItemVO> dataList = RelatedVideoSubItemVO.convert(list, isRecommend);
                adapter.addAll(dataList);
                relatedList.addAll(list);
                if (dataSource != null) {
                    dataSource.setVideoList(relatedList);
                }
                showHasMoreStatus();
            } else if (!isRecommend) {
                // 显示推荐入口
                recEntranceItem = new RelatedVideoSubItemVO(1, null,
                    RelatedVideoSubItemVO.SCENETYPE_ALGORITHM_REC);
                adapter.add(recEntranceItem);
                /**
                 * 显示“已经到底部”文案
                 */
                showNoMoreStatus();
                if (dataSource != null) {
                    dataSource.setRecEntranceShown(true);
                }
                // Prefetches into pendingRecommendList because outputToPending is true; the second
                // argument only matters when the first is false.
                fetchRecommendations(true, false);
            }
        }
    }

    /**
     * Any object that is not a RelatedVideoDataSource leaves the previously stored data source in
     * place.
     */
    public void bindWithDataSource(RelatedVideoVO data, Object dataSource) {
        super.onBindItemEvent(data, dataSource);
        if (dataSource instanceof RelatedVideoDataSource) {
            this.dataSource = (RelatedVideoDataSource)dataSource;
        }
    }

    /**
     * There are three cases. A non-empty list is shown, with the entrance appended when recEntrnce
     * is set. An empty or null list without recEntrnce hides the item and fetches recommendations
     * to replace it. Null data, or an empty list with recEntrnce, changes nothing.
     */
    public void bindVideoList(RelatedVideoVO data) {
        super.onBindItemData(data);
        if (data != null && data.list != null && !data.list.isEmpty()) {
            setLoadMoreVisible(true);
            relatedList = data.list;
            // Without a data source the item becomes visible and relatedList is replaced, but the
            // adapter keeps its previous items.
            if (dataSource == null) {
                return;
            }
            // The title reads "为你推荐" when recommendations are shown and "相关视频" for related videos.
            boolean showRec = dataSource.getState().recommendMode || dataSource.getState().recommendData;
            if (showRec) {
                titleView.setText("为你推荐");
            } else {
                titleView.setText("相关视频");
            }
            List<RelatedVideoSubItemVO> dataList = RelatedVideoSubItemVO.convert(data.list, showRec);
            adapter.setAll(dataList);
            if (data.recEntrnce) {
                recEntranceItem = new RelatedVideoSubItemVO(1, null,
                    RelatedVideoSubItemVO.SCENETYPE_ALGORITHM_REC);
                adapter.add(recEntranceItem);
                /**
                 * 显示“已经到底部”文案
                 */
                showNoMoreStatus();
            } else {
                showHasMoreStatus();
            }
        } else if (data != null && !data.recEntrnce) {
            setLoadMoreVisible(false);
            if (dataSource != null) {
                // The result goes through replaceRelatedVideos without autoplay, and the success
                // callback shows the item again.
                fetchRecommendations(false, false);
            }
        }
    }

    @Override
    protected void onRecycled() {
        super.onRecycled();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached and paired with the unregister in onDetachedFromWindow,
        // so only removals sent while attached reach onNotify.
        EventCenter.getInstance().getEnvironment().registerNotification("notify_remove_related_video_change", this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventCenter.getInstance().getEnvironment().unregisterNotification("notify_remove_related_video_change", this);
    }

    @Override
    public void showNoMoreStatus() {
        if (loadMoreView != null) {
            loadMoreView.showNoMoreStatus();
        }
    }

    @Override
    public void showLoadingMoreStatus() {
        if (loadMoreView != null) {
            loadMoreView.showLoadingMoreStatus();
        }
    }

    @Override
    public void showLoadMoreErrorStatus() {
        if (loadMoreView != null) {
            loadMoreView.showLoadMoreErrorStatus();
        }
    }

    @Override
    public void showHasMoreStatus() {
        if (loadMoreView != null) {
            loadMoreView.showHasMoreStatus();
        }
    }

    @Override
    public void hideLoadMoreStatus() {
        if (loadMoreView != null) {
            loadMoreView.hideLoadMoreStatus();
        }
    }

    /**
     * Builds the footer: a centered FrameLayout host with wrap width and full height for the
     * horizontal strip, holding a centered animation view. initStatus runs before the footer is
     * added to the adapter, so the footer ends the strip.
     */
    public LoadMoreView createLoadMoreView(Context context, RecyclerViewAdapter moreAdapter, OnLoadMoreListener loadMoreListener) {
        FrameLayout loadMoreHostView = new FrameLayout(context);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
        flp.gravity = Gravity.CENTER;
        loadMoreHostView.setLayoutParams(flp);
        LoadMoreView loadMoreView = new LoadMoreView(loadMoreHostView);

        RecyclerLoadMoreAnimView loadMoreAnimView = new RecyclerLoadMoreAnimView(moreAdapter.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        loadMoreAnimView.setLayoutParams(layoutParams);
        loadMoreView.setLoadMoreView(loadMoreAnimView);
        loadMoreView.setOnLoadMoreListener(loadMoreListener);
        loadMoreView.initStatus();
        moreAdapter.addFooter(loadMoreView);
        return loadMoreView;
    }

    @Override
    public void onNotify(EventMessage notification) {
        super.onNotify(notification);

        // Removes each item whose content id equals the notification's content_id from the
        // adapter's data list; the entrance item has no contentDetail and is skipped. relatedList
        // and the data source list are not changed here.
        if ("notify_remove_related_video_change".equals(notification.name) && notification.bundle != null) {
            String removedId = GlobalArgs.getString(notification.bundle, "content_id");
            Iterator<RelatedVideoSubItemVO> iterator = adapter.getDataList().iterator();
            while (iterator.hasNext()) {
                RelatedVideoSubItemVO item = iterator.next();
                if (item.contentDetail != null && item.contentDetail.contentId.equals(removedId)) {
                    iterator.remove();
                }
            }

            adapter.notifyDataChanged();
        }
    }

    @Override
    public void onBindItemEvent(Object data, Object dataSource) {
        bindWithDataSource((RelatedVideoVO)data, dataSource);
    }

    @Override
    public void onBindItemData(Object data) {
        bindVideoList((RelatedVideoVO)data);
    }

    /**
   * 更换数据源，让这个控件绑定整合后的数据进行展示
   */
    private void replaceRelatedVideos(List<ContentDetail> list, boolean autoPlay) {
        // The first item is taken off the passed list itself, so the caller's list gets shorter.
        // Example with [A,B,C]: autoPlay true sends A as the new playing video and leaves [B,C] in
        // relatedList and the data source, with the adapter's data cleared. autoPlay false appends
        // only [B,C] as recommendations, so A is not shown.
        if (list == null || list.isEmpty()) {
            return;
        }
        adapter.clear();
        relatedList.clear();
        StatLog.debug("changeDataSource# " + autoPlay);
        titleView.setText("为你推荐");
        ContentDetail first = list.get(0);
        list.remove(0);
        relatedList.addAll(list);
        if (dataSource != null) {
            dataSource.setVideoList(relatedList);

            dataSource.setRecEntranceShown(false);
            // From here on the footer pages with loadNextPage.
            dataSource.getState().recommendMode = true;
        }
        if (autoPlay) {
            // 自动播放第一条
            Bundle args = new BundleBuilder().putParcelable("content_detail", first)
                .putString("from", ResizeVideoView.FROM_SOURCE).create();

            EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("notify_playing_video_change",
                args));
        } else {
            relatedList.clear();
            appendRelatedVideos(list, true);
        }
    }

    /**
   *  获取为你推荐
   * @param outputToPending 只请求不输出
   */
    private void fetchRecommendations(boolean outputToPending, boolean playImmediately) {
        // The javadoc covers outputToPending; playImmediately only matters when outputToPending is
        // false.
        if (dataSource == null) {
            return;
        }
        if (loadingInFlight) {
            return;
        }
        loadingInFlight = true;
        // recommendMode is set before the request, so the footer switches to paging
        // recommendations even if this request fails.
        dataSource.getState().recommendMode = true;
        dataSource.loadRecommendVideos(new ListDataCallback<VideoPlayingResult, Bundle>() {

            @Override
            public void onSuccess(VideoPlayingResult result, Bundle bundle) {
                loadingInFlight = false;
                List<ContentDetail> list = result.list;
                // An empty result keeps the current items and leaves a hidden item hidden.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // With outputToPending, the list is held until the entrance item is clicked
                // instead of being shown now, unless the entrance was already clicked.
                if (!outputToPending) {
                    replaceRelatedVideos(list, playImmediately);
                } else if (recEntranceItem == null) {
                    replaceRelatedVideos(list, true);
                } else {
                    dataSource.getState().pendingRecommendList = list;
                }
                // Shows the item again when it was hidden by bindVideoList for an empty bound
                // list.
                if (!loadMoreVisible) {
                    setLoadMoreVisible(true);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                loadingInFlight = false;
            }
        });

    }

    private void loadNextPage() {
        // No new page is fetched while a prefetched list still waits for the entrance click.
        if (dataSource.getState().pendingRecommendList != null) {
            return;
        }
        if (loadingInFlight) {
            return;
        }
        loadingInFlight = true;
        dataSource.loadNextRecommendVideos(new ListDataCallback<VideoPlayingResult, Bundle>() {

            @Override
            public void onSuccess(VideoPlayingResult result, Bundle bundle) {
                loadingInFlight = false;
                List<ContentDetail> list = result.list;
                if (list == null || list.isEmpty()) {
                    // An empty page leaves the footer status unchanged.
                    return;
                }
                appendRelatedVideos(list, true);
            }

            @Override
            public void onFailure(String s, String s1) {
                loadingInFlight = false;
            }
        });
    }

    /**
     * Shows or collapses the whole item, not just the footer. Hiding sets GONE and a 0x0 size so
     * the enclosing RecyclerView leaves no gap, and the cast requires the item's layout params to
     * be RecyclerView.LayoutParams.
     */
    public void setLoadMoreVisible(boolean show) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        if (show) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        loadMoreVisible = show;
        itemView.setLayoutParams(params);
    }

}
