/*
 * Wraps one FeedVideo so it can be passed between Android components as a Parcelable and shown as
 * a video grid item. fromMagaList wraps a list of feed videos one by one, and the three-argument
 * constructor builds a single entry from an id, a cover URL and a video URL. Parceling writes and
 * reads only the wrapped FeedVideo, and the creator kept in a separate class calls the protected
 * Parcel constructor.
 */
package cn.brivovia.modules.moment.grid.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.user.feed.FeedVideo;
import com.norrirel.cs.spi.dto.user.feed.FeedVideoReSource;

import java.util.ArrayList;
import java.util.List;

public class VideoFlowInfo implements Parcelable {

    public FeedVideo magaData;

    /**
     * Returns a new list that keeps the input order, with one wrapper per element. Null or empty
     * input gives an empty list, never null. Null elements are wrapped as they are, so a wrapper
     * can hold a null magaData.
     */
    public static List<VideoFlowInfo> fromMagaList(List<FeedVideo> feedVideoList) {
        List<VideoFlowInfo> videoFlowInfoList = new ArrayList<>();
        if (feedVideoList != null && !feedVideoList.isEmpty()) {
            for (FeedVideo feedVideo : feedVideoList) {
                VideoFlowInfo videoFlowInfo = new VideoFlowInfo();
                videoFlowInfo.magaData = feedVideo;
                videoFlowInfoList.add(videoFlowInfo);
            }
        }
        return videoFlowInfoList;
    }

    /**
     * Builds a FeedVideo whose videoList holds exactly one resource, carrying videoUrl. Every
     * other FeedVideo field keeps its default value.
     */
    public VideoFlowInfo(int videoId, String coverImgUrl, String videoUrl) {
        magaData = new FeedVideo();
        magaData.videoId = videoId;
        magaData.videoList = new ArrayList<>();
        FeedVideoReSource feedVideoReSource = new FeedVideoReSource();
        feedVideoReSource.videoUrl = videoUrl;
        magaData.videoList.add(feedVideoReSource);
        magaData.posterUrl = coverImgUrl;
    }

    public VideoFlowInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.magaData, flags);
    }

    /**
     * Must read what writeToParcel wrote, in the same order. FeedVideo's class loader is passed so
     * that the nested Parcelable type can be resolved when it is read back.
     */
    protected VideoFlowInfo(Parcel in) {
        this.magaData = in.readParcelable(FeedVideo.class.getClassLoader());
    }

    public static final Parcelable.Creator<VideoFlowInfo> CREATOR = new VideoFlowInfoCreator();
}
