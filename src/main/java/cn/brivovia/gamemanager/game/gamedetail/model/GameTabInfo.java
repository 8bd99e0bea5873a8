/*
 * Parses the tab array into GameTabInfo items and carries each as a Parcelable. Every entry keeps
 * its int tabId along with a title and url; tabs whose JSON lacks those keys carry empty strings
 * rather than null.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One tab a game's zone has ("tabs" list item), known by its tab id (2 gifts, 3 strategy, 5 forum);
 * a web tab also has its title and page url.
 */
public class GameTabInfo implements Parcelable {
    public static final Parcelable.Creator<GameTabInfo> CREATOR = new GameTabInfoCreator();
    public int tabId;
    public String title;
    public String url;

    public GameTabInfo() {
    }

    /**
     * Reads the int tabId, then title and url, matching writeToParcel's order.
     */
    GameTabInfo(Parcel in) {
        this.tabId = in.readInt();
        this.title = in.readString();
        this.url = in.readString();
    }

    /** Null for a null array; elements that are not objects are left out. */
    public static ArrayList<GameTabInfo> parse(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<GameTabInfo> list = new ArrayList<GameTabInfo>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                GameTabInfo tab = new GameTabInfo();
                // A missing or non-numeric tabId becomes 0, which matches none of the ids 2, 3 or
                // 5, so such a tab stays in the list but is not recognised by its id.
                tab.tabId = json.optInt("tabId");
                tab.title = json.optString("title");
                tab.url = json.optString("url");
                list.add(tab);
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
        dest.writeInt(this.tabId);
        dest.writeString(this.title);
        dest.writeString(this.url);
    }
}
