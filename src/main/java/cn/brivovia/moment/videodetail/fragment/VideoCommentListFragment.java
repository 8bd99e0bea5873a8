/*
 * Hosts the related-video strip in a RecyclerView and implements the strip's data interface by
 * forwarding to a page-level source of the same simple name, set through
 * setRelatedVideoDataSource. The adapter always holds one RelatedVideoVO, which showRelatedVideos
 * rebuilds from the source's related list and state.recEntranceShown. initViews, scene changes and
 * content changes all rebuild it, and list scroll states go to the source.
 */
package cn.brivovia.moment.videodetail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.business.common.platformadapter.gundam.BaseBizRootViewFragment;
import cn.brivovia.gamemanager.model.content.ContentDetail;
import cn.brivovia.library.network.ListDataCallback;
import cn.brivovia.moment.videodetail.data.RelatedVideoDataSource;
import cn.brivovia.moment.videodetail.model.pojo.RelatedVideoVO;
import cn.brivovia.moment.videodetail.model.pojo.VideoPlayingResult;
import cn.brivovia.moment.videodetail.viewholder.RelatedVideoViewHolder;

import com.norrirel.adapter.RecyclerViewAdapter;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The list under the playing video: the related-video strip, fed by the video page (the page's
 * related list, its paging and its recommendations). Comments of the video are not in this build.
 */
public class VideoCommentListFragment extends BaseBizRootViewFragment implements RelatedVideoDataSource {

    private cn.brivovia.moment.videodetail.source.RelatedVideoDataSource videoSource;

    /**
     * Kept by the fragment and handed out by getState, so the strip's values survive when its
     * holder is rebound.
     */
    private final State state = new State();

    RecyclerView listView;

    RecyclerViewAdapter<Object> adapter;

    public void setRelatedVideoDataSource(cn.brivovia.moment.videodetail.source.RelatedVideoDataSource source) {
        videoSource = source;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare RecyclerView is the whole view, and initViews must run after this because it
        // configures listView.
        listView = new RecyclerView(inflater.getContext());
        return listView;
    }

    @Override
    public void initViews() {
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every position maps to the related-video type, because the list holds only the strip.
        ItemViewHolderFactory<Object> factory = new ItemViewHolderFactory<>(new ItemViewHolderFactory.ViewTypeParser<Object>() {
            @Override
            public int getItemViewType(List<Object> data, int position) {
                return RelatedVideoViewHolder.VIEW_TYPE_RELATED_VIDEO;
            }
        });
        // This fragment is passed as the holders' listener, which is how they reach the
        // RelatedVideoDataSource methods.
        factory.addWithListener(RelatedVideoViewHolder.VIEW_TYPE_RELATED_VIDEO, RelatedVideoViewHolder.LAYOUT_RES_ID,
                RelatedVideoViewHolder.class, this);
        adapter = new RecyclerViewAdapter<>(getContext(), new ArrayList<Object>(), factory);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (videoSource != null) {
                    videoSource.onListScrolled(recyclerView, newState);
                }
            }
        });
        showRelatedVideos();
    }

    /** Shows the page's related list in the strip. */
    void showRelatedVideos() {
        // Before initViews, or before a source is set, this does nothing. Setting the source does
        // not rebuild by itself, so the strip appears on the next initViews, setSceneType or
        // updateContentDetail.
        if (adapter == null || videoSource == null) {
            return;
        }
        RelatedVideoVO strip = new RelatedVideoVO();
        strip.list = videoSource.getRelatedList();
        strip.recEntrnce = state.recEntranceShown;
        // setAll replaces the whole list with the single strip.
        adapter.setAll(Collections.singletonList(strip));
    }

    /** The kind of the page's list: related videos, or recommended ones. */
    public void setSceneType(int sceneType) {
        // Only SCENETYPE_ALGORITHM_REC counts as recommended data; any other scene type clears the
        // flag.
        state.recommendData = sceneType == VideoPlayingResult.SCENETYPE_ALGORITHM_REC;
        showRelatedVideos();
    }

    /** Another video plays: the strip shows what is related to it now. */
    public void updateContentDetail(ContentDetail detail) {
        // The detail is stored in the arguments under "content_detail" before the strip is
        // rebuilt.
        getBundleArguments().putParcelable("content_detail", detail);
        showRelatedVideos();
    }

    public void scrollToCommentList() {
        if (adapter != null && adapter.getItemCount() > 0) {
            // With the one strip item this scrolls to position 0.
            listView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public void setRecEntranceShown(boolean shown) {
        state.recEntranceShown = shown;
    }

    @Override
    public void setVideoList(List<ContentDetail> list) {
        // Expects setRelatedVideoDataSource to have run, because this method and the loaders below
        // call videoSource directly.
        videoSource.setRelatedList(list);
    }

    @Override
    public void loadRelatedVideos(ListDataCallback<VideoPlayingResult, Bundle> callback) {
        videoSource.refreshRelatedVideos(callback);
    }

    @Override
    public void loadRecommendVideos(ListDataCallback<VideoPlayingResult, Bundle> callback) {
        videoSource.loadRecommended(callback);
    }

    @Override
    public void loadNextRecommendVideos(ListDataCallback<VideoPlayingResult, Bundle> callback) {
        // The next recommended page comes from the source's loadMore.
        videoSource.loadMore(callback);
    }
}
