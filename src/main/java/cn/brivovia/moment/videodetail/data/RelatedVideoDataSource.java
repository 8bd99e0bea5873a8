/*
 * Contract between the related-video strip and the list that hosts it. It covers a shared State, a
 * write to the video list, and three loaders that report through a ListDataCallback of
 * VideoPlayingResult.
 */
package cn.brivovia.moment.videodetail.data;

import android.os.Bundle;

import cn.brivovia.gamemanager.model.content.ContentDetail;
import cn.brivovia.library.network.ListDataCallback;
import cn.brivovia.moment.videodetail.model.pojo.VideoPlayingResult;

import java.util.List;

/** What the related-video strip asks of its list: the videos, their paging and the strip's state. */
public interface RelatedVideoDataSource {

    /** The strip's state, kept by the list so it outlives the strip's holder. */
    class State {
        /** Recommended videos fetched ahead, shown when the entrance is tapped. */
        public List<ContentDetail> pendingRecommendList;
        /** Load-more pages recommended videos (not related ones). */
        public boolean recommendMode;
        /** The list's videos are recommended ones. */
        public boolean recommendData;
        /**
         * Whether the recommendation entrance is shown; written through setRecEntranceShown.
         */
        public boolean recEntranceShown;
    }

    /**
     * VideoCommentListFragment returns the same State instance on every call, so changes made
     * through it stay in the fragment.
     */
    State getState();

    void setRecEntranceShown(boolean shown);

    void setVideoList(List<ContentDetail> list);

    void loadRelatedVideos(ListDataCallback<VideoPlayingResult, Bundle> callback);

    void loadRecommendVideos(ListDataCallback<VideoPlayingResult, Bundle> callback);

    void loadNextRecommendVideos(ListDataCallback<VideoPlayingResult, Bundle> callback);
}
