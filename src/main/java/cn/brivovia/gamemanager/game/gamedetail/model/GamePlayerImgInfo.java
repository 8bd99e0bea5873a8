/*
 * Parses one player image object into a url, an orientation flag and an integer kind, and carries
 * it as a Parcelable.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One image of the player image list: its url, whether it stands upright, and its kind
 *.
 */
public class GamePlayerImgInfo implements Parcelable {
    public static final Parcelable.Creator<GamePlayerImgInfo> CREATOR = new GamePlayerImgInfoCreator();
    public String url;
    public boolean isVertical;
    public int imgType;

    public GamePlayerImgInfo() {
    }

    /**
     * Mirrors writeToParcel: a string, then one byte for isVertical where non-zero means true,
     * then the int imgType.
     */
    GamePlayerImgInfo(Parcel in) {
        this.url = in.readString();
        this.isVertical = in.readByte() != 0;
        this.imgType = in.readInt();
    }

    /** Null for a null object. */
    public static GamePlayerImgInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        GamePlayerImgInfo info = new GamePlayerImgInfo();
        info.url = json.optString("url");
        info.isVertical = json.optBoolean("isVertical");
        // A missing imgType becomes 0 and a missing isVertical becomes false, so a non-null object
        // always yields an instance.
        info.imgType = json.optInt("imgType");
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeByte((byte) (this.isVertical ? 1 : 0));
        dest.writeInt(this.imgType);
    }
}
