/*
 * Holds a game list entry with its banner and icon URLs, a like count and its author's
 * KolUserInfo. fastjson maps JSON input straight onto the public fields by name. Parcel support
 * writes and reads the same fields in a fixed order. reverse makes a field-by-field copy of an
 * item.
 */
package cn.brivovia.modules.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayListGameListItem implements Parcelable {

    public static final Creator<PlayListGameListItem> CREATOR = new PlayListGameListItemCreator();

    public long id;
    public String name;
    public String bannerUrl;
    public String mediumBannerUrl;
    public String iconUrl;
    public int likeCount;
    public KolUserInfo kolUserInfo;
    public boolean hasShown;

    /**
     * Copies every field except hasShown, which stays false in the copy. kolUserInfo is shared by
     * reference, so both items point to the same object. Null input returns null.
     */
    public static PlayListGameListItem reverse(PlayListGameListItem playListGameListItem) {
        PlayListGameListItem newPlayListGameListItem = null;
        if (playListGameListItem != null) {
            newPlayListGameListItem = new PlayListGameListItem();
            newPlayListGameListItem.id = playListGameListItem.id;
            newPlayListGameListItem.name = playListGameListItem.name;
            newPlayListGameListItem.bannerUrl = playListGameListItem.bannerUrl;
            newPlayListGameListItem.mediumBannerUrl = playListGameListItem.mediumBannerUrl;
            newPlayListGameListItem.iconUrl = playListGameListItem.iconUrl;
            newPlayListGameListItem.likeCount = playListGameListItem.likeCount;
            newPlayListGameListItem.kolUserInfo = playListGameListItem.kolUserInfo;
        }
        return newPlayListGameListItem;
    }

    /**
     * Turns the org.json object into a string and lets fastjson map its keys onto the public
     * fields. Null input yields an empty item instead of null.
     */
    public static PlayListGameListItem parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return new PlayListGameListItem();
        }

        String requestJson = jsonObject.toString();
        return JSON.parseObject(requestJson, PlayListGameListItem.class);
    }

    /**
     * Null input yields an empty list. Otherwise the cast to ArrayList holds only if fastjson's
     * parseArray returns that type.
     */
    public static ArrayList<PlayListGameListItem> parse(JSONArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<>();
        }

        String requestJson = jsonArray.toString();
        return (ArrayList<PlayListGameListItem>) JSON.parseArray(requestJson, PlayListGameListItem.class);
    }

    public PlayListGameListItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.bannerUrl);
        dest.writeString(this.mediumBannerUrl);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.likeCount);
        dest.writeParcelable(this.kolUserInfo, flags);
        // The boolean is stored as a single byte, 1 or 0, and any non-zero byte reads back as
        // true.
        dest.writeByte(this.hasShown ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in writeToParcel's order: id, name, the three URLs, likeCount, kolUserInfo, then
     * hasShown.
     */
    protected PlayListGameListItem(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.bannerUrl = in.readString();
        this.mediumBannerUrl = in.readString();
        this.iconUrl = in.readString();
        this.likeCount = in.readInt();
        this.kolUserInfo = in.readParcelable(KolUserInfo.class.getClassLoader());
        this.hasShown = in.readByte() != 0;
    }

}
