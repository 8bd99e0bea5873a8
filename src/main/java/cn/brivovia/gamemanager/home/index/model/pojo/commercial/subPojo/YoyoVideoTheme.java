/*
 * Holds one video theme item with image and GIF previews, a name, a description, a link, and topic
 * and feed ids. parseData fills it from JSON, and YoyoVideoThemeCreator restores it from a Parcel.
 * writeToParcel and the Parcel constructor share the order subType, imageUrl, gifUrl, itemName,
 * itemDesc, url, topicId, feedId. preViewCanAnimate is outside that layout and is false again
 * after unparcelling.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class YoyoVideoTheme implements Parcelable {
    /**
     * 预览图，一般是个GIF
     */
    public String gifUrl;

    /**
     * 跳转链接
     */
    public String url;
    public String imageUrl;
    public String itemName;
    public String itemDesc;
    /**
     * parseData does not read this, so it stays 0 unless a caller sets it. It is still carried
     * through the parcel as a long.
     */
    public long subType;
    public int topicId;
    public int feedId;


    /**
     * 是否允许自动播放GIF
     */
    private boolean preViewCanAnimate = false;


    public YoyoVideoTheme() {
    }

    protected YoyoVideoTheme(Parcel in) {
        subType = in.readLong();
        imageUrl = in.readString();
        gifUrl = in.readString();
        itemName = in.readString();
        itemDesc = in.readString();
        url = in.readString();
        topicId = in.readInt();
        feedId = in.readInt();
    }

    public static YoyoVideoTheme parseData(JSONObject jsonObject) {
        YoyoVideoTheme yoyoVideoTheme = null;
        // Returns null only for a null input. Missing text keys become empty strings.
        if (jsonObject != null) {
            yoyoVideoTheme = new YoyoVideoTheme();
            yoyoVideoTheme.imageUrl = jsonObject.optString("imageUrl");
            yoyoVideoTheme.gifUrl = jsonObject.optString("gifUrl");
            yoyoVideoTheme.itemName = jsonObject.optString("itemName");
            yoyoVideoTheme.itemDesc = jsonObject.optString("itemDesc");
            yoyoVideoTheme.url = jsonObject.optString("url");
            // A missing or non-numeric topicId or feedId defaults to -1, not 0. For example, a
            // JSON item holding only topicId 5 yields topicId 5 and feedId -1.
            yoyoVideoTheme.topicId = jsonObject.optInt("topicId", -1);
            yoyoVideoTheme.feedId = jsonObject.optInt("feedId", -1);
        }
        return yoyoVideoTheme;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(subType);
        dest.writeString(imageUrl);
        dest.writeString(gifUrl);
        dest.writeString(itemName);
        dest.writeString(itemDesc);
        dest.writeString(url);
        dest.writeInt(topicId);
        dest.writeInt(feedId);

    }


    public static final Parcelable.Creator<YoyoVideoTheme> CREATOR = new YoyoVideoThemeCreator();

    public boolean isPreViewCanAnimate() {
        return preViewCanAnimate;
    }

    public void setPreViewCanAnimate(boolean preViewCanAnimate) {
        this.preViewCanAnimate = preViewCanAnimate;
    }
}
