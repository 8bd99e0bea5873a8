/*
 * A recently viewed board, built from JSON by parse or from a Parcel. The Parcel constructor reads
 * fid, gameId, name and imageUrl in writeToParcel's order.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/**
 * A recently viewed board as the recent-boards strip shows it.
 */
public class RecentlyViewedForumItem implements Parcelable {
    public static final Creator<RecentlyViewedForumItem> CREATOR = new RecentlyViewedForumItemCreator();

    public int fid;
    public int gameId;
    public String name;
    public String imageUrl;

    public RecentlyViewedForumItem() {
    }

    protected RecentlyViewedForumItem(Parcel in) {
        fid = in.readInt();
        gameId = in.readInt();
        name = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fid);
        dest.writeInt(gameId);
        dest.writeString(name);
        dest.writeString(imageUrl);
    }

    /** Null for a null object; missing fields read as 0, false, "" or null. */
    public static RecentlyViewedForumItem parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        RecentlyViewedForumItem item = new RecentlyViewedForumItem();
        // The JSON keys match the field names. For example, {"fid":4,"gameId":8,"name":"B"} gives
        // fid 4, gameId 8, name "B" and imageUrl "".
        item.fid = json.optInt("fid");
        item.gameId = json.optInt("gameId");
        item.name = json.optString("name");
        item.imageUrl = json.optString("imageUrl");
        return item;
    }
}
