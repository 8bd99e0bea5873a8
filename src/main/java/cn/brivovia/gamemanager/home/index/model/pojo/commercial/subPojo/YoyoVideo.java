/*
 * Holds one home feed card that is either a video or a topic. parseData picks the type from which
 * nested JSON object is present and sets contentType to 0 for a video or 1 for a topic. The
 * preview image and link are shared by both types; video fields come from videoFeed and its
 * userSimpleInfo, and topic fields come from themeInfo. The Parcel constructor reads twelve values
 * in the order writeToParcel writes them, and YoyoVideoCreator serves as CREATOR.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class YoyoVideo implements Parcelable {
    /**
     * 预览图
     */
    public String previewUrl;
    /**
     * 跳转链接
     */
    public String jumpUrl;

    /**
     * 是否允许自动播放GIF
     */
    private boolean preViewCanAnimate = false;

    /**
     * 视频内容
     */
    public long feedId;
    public String feedDesc;
    public long ucid;
    public String userName;
    public String logoUrl;
    public int likeCount;

    /**
     * 话题内容
     */
    public long topIcId;
    public String topicTitle;
    public String topicDesc;

    /**
     * 0-视频，1-话题
     */
    public int contentType;


    public YoyoVideo() {
    }

    protected YoyoVideo(Parcel in) {
        feedId = in.readLong();
        previewUrl = in.readString();
        feedDesc = in.readString();
        jumpUrl = in.readString();
        ucid = in.readLong();
        userName = in.readString();
        logoUrl = in.readString();
        likeCount = in.readInt();
        topIcId = in.readLong();
        topicTitle = in.readString();
        topicDesc = in.readString();
        contentType = in.readInt();
    }

    public static YoyoVideo parseData(JSONObject jsonObject) {
        YoyoVideo yoyoVideo = null;
        if (jsonObject != null) {
            yoyoVideo = new YoyoVideo();
            // Both values are read before the branch, so they apply to either card type.
            yoyoVideo.previewUrl = jsonObject.optString("imgUrl");
            yoyoVideo.jumpUrl = jsonObject.optString("url");

            JSONObject videoFeed = jsonObject.optJSONObject("videoFeed");
            JSONObject themeInfo = jsonObject.optJSONObject("themeInfo");
            // videoFeed wins when both objects exist. themeInfo is used only when videoFeed is
            // missing or is not an object.
            if (videoFeed != null) {
                yoyoVideo.contentType = 0;
                yoyoVideo.feedId = videoFeed.optLong("feedId");
                yoyoVideo.feedDesc = videoFeed.optString("desc");
                yoyoVideo.likeCount = videoFeed.optInt("likeCount");

                // When userSimpleInfo is absent, ucid stays 0 and userName and logoUrl stay null.
                JSONObject userSimpleInfo = videoFeed.optJSONObject("userSimpleInfo");
                if (userSimpleInfo != null) {
                    yoyoVideo.ucid = userSimpleInfo.optLong("ucid");
                    yoyoVideo.logoUrl = userSimpleInfo.optString("logoUrl");
                    yoyoVideo.userName = userSimpleInfo.optString("name");

                }

            } else if (themeInfo != null) {
                // The video fields are left unset on this path, so a topic card has feedId 0,
                // likeCount 0 and a null feedDesc.
                yoyoVideo.contentType = 1;
                yoyoVideo.topIcId = themeInfo.optLong("id");
                yoyoVideo.topicTitle = themeInfo.optString("title");
                yoyoVideo.topicDesc = themeInfo.optString("desc");
            } else {
                // 既不是视频也不是话题
                yoyoVideo = null;
            }
        }
        // Returns null for a null input, and also when neither videoFeed nor themeInfo is an
        // object, even though imgUrl and url were already read.
        return yoyoVideo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(feedId);
        dest.writeString(previewUrl);
        dest.writeString(feedDesc);
        dest.writeString(jumpUrl);
        dest.writeLong(ucid);
        dest.writeString(userName);
        dest.writeString(logoUrl);
        dest.writeInt(likeCount);
        dest.writeLong(topIcId);
        dest.writeString(topicTitle);
        dest.writeString(topicDesc);
        dest.writeInt(contentType);
    }

    public static final Parcelable.Creator<YoyoVideo> CREATOR = new YoyoVideoCreator();

    public boolean isPreViewCanAnimate() {
        return preViewCanAnimate;
    }

    public void setPreViewCanAnimate(boolean preViewCanAnimate) {
        this.preViewCanAnimate = preViewCanAnimate;
    }
}
