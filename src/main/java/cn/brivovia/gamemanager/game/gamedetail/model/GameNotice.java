/*
 * Turns a JSON array of notice objects into GameNotice items and carries each one, with its title
 * and url, as a Parcelable.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One notice, event or news line of the game (GET_NOTICE_INFO list item): its title and the page it opens.
 */
public class GameNotice implements Parcelable {
    public static final Parcelable.Creator<GameNotice> CREATOR = new GameNoticeCreator();
    public String title;
    public String url;

    public GameNotice() {
    }

    /**
     * Reads the two strings in the order writeToParcel writes them, title first and then url.
     */
    GameNotice(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
    }

    /** Null for a null array; elements that are not objects are left out. */
    public static ArrayList<GameNotice> parse(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<GameNotice> list = new ArrayList<GameNotice>();
        // Walks every index and keeps only the object entries; an empty array gives an empty list,
        // and missing title or url keys become empty strings.
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                GameNotice notice = new GameNotice();
                notice.title = json.optString("title");
                notice.url = json.optString("url");
                list.add(notice);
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
        dest.writeString(this.title);
        dest.writeString(this.url);
    }
}
