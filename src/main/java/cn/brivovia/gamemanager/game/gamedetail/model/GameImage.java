/*
 * Maps picture objects from JSON into GameImage, one at a time or for a whole array, and carries
 * each as a Parcelable. The array overload calls the single-object parse for each object entry, so
 * both paths fill the same fields. playerImgCounts is read and written by the parcel code but
 * never set by parse, so after parsing it stays 0 until a caller sets it.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A game picture: a screenshot, a video cover (feedId/topicId point at the video) or the first
 * player picture (with the players' picture count).
 */
public class GameImage implements Parcelable {
    public static final Parcelable.Creator<GameImage> CREATOR = new GameImageCreator();
    public String imgUrl;
    public String originImgUrl;
    public String gifUrl;
    public String url;
    public long feedId;
    public long topicId;
    public int totalCount;
    public int playerImgCounts;
    public boolean isVertical;

    public GameImage() {
    }

    GameImage(Parcel in) {
        this.imgUrl = in.readString();
        this.originImgUrl = in.readString();
        this.gifUrl = in.readString();
        this.url = in.readString();
        // feedId and topicId must be read with readLong to match writeLong; reading an int here
        // would misalign every field after it.
        this.feedId = in.readLong();
        this.topicId = in.readLong();
        this.totalCount = in.readInt();
        this.playerImgCounts = in.readInt();
        this.isVertical = in.readByte() != 0;
    }

    /**
     * Expects a non-null object, because it calls optString on json directly; the array overload
     * passes only non-null entries. Missing keys give empty strings, 0 and false.
     */
    public static GameImage parse(JSONObject json) {
        GameImage image = new GameImage();
        image.imgUrl = json.optString("imgUrl");
        image.originImgUrl = json.optString("originImgUrl");
        image.gifUrl = json.optString("gifUrl");
        image.url = json.optString("url");
        image.feedId = json.optLong("feedId");
        image.topicId = json.optLong("topicId");
        image.totalCount = json.optInt("totalCount");
        image.isVertical = json.optBoolean("isVertical");
        return image;
    }

    /**
     * Null for a null array; elements that are not objects are left out.
     */
    public static ArrayList<GameImage> parse(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<GameImage> list = new ArrayList<GameImage>();
        // Entries that are not objects are dropped, so the list can be shorter than the array.
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                list.add(parse(json));
            }
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as GameImage(Parcel) reads.
        dest.writeString(this.imgUrl);
        dest.writeString(this.originImgUrl);
        dest.writeString(this.gifUrl);
        dest.writeString(this.url);
        dest.writeLong(this.feedId);
        dest.writeLong(this.topicId);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.playerImgCounts);
        dest.writeByte(this.isVertical ? (byte) 1 : (byte) 0);
    }
}
