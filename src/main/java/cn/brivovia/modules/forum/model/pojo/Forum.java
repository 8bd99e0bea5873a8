/*
 * A board record built from JSON by parse or rebuilt from a Parcel. The Parcel constructor reads
 * fid, forumName and gameId in the same order that writeToParcel writes them.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/**
 * A board of the forum: its id, name and the game it belongs to.
 */
public class Forum implements Parcelable {
    public static final Creator<Forum> CREATOR = new ForumCreator();

    public int fid;
    public String forumName;
    public int gameId;

    public Forum() {
    }

    protected Forum(Parcel in) {
        fid = in.readInt();
        forumName = in.readString();
        gameId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fid);
        dest.writeString(forumName);
        dest.writeInt(gameId);
    }

    /** Null for a null object; missing fields read as 0, false, "" or null. */
    public static Forum parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        Forum item = new Forum();
        item.fid = json.optInt("fid");
        // The JSON key is "name", not "forumName". For example, {"fid":3,"name":"News"} gives fid
        // 3, forumName "News" and gameId 0.
        item.forumName = json.optString("name");
        item.gameId = json.optInt("gameId");
        return item;
    }
}
