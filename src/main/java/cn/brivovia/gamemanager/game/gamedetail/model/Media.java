/*
 * Holds one media entry's link and video string fields, filled either from JSON by the two parse
 * methods or from a Parcel. parse(JSONArray) builds its list by calling parse(JSONObject) once per
 * element. writeToParcel and the Parcel constructor must keep the same eight-string order so that
 * CREATOR can rebuild an equal instance.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Media implements Parcelable{
    public String src;
    public String href;
    //for logic
    public String dataType;
    //video info
    public String playerInfo;
    public String styleid;
    public String client_id;
    public String vid;
    public String thumbnailUrl;

    // 解析代码
    public static Media parse(JSONObject item) {
        Media media;
        // A null item still yields a Media, with every field left null. For a real item, optString
        // returns an empty string for any missing key, so those fields are never null.
        if (item == null) {
            media = new Media();
        } else {
            media = new Media();
            media.src = item.optString("src");
            media.href = item.optString("href");
            media.dataType = item.optString("dataType");
            media.playerInfo = item.optString("playerInfo");
            media.styleid = item.optString("styleid");
            media.client_id = item.optString("client_id");
            media.vid = item.optString("vid");
            media.thumbnailUrl = item.optString("thumbnailUrl");
        }
        return media;
    }

    // 解析代码
    public static ArrayList<Media> parse(JSONArray array) {
        ArrayList<Media> returnList;
        if (array == null) {
            returnList = new ArrayList<Media>();
        } else {
            returnList = new ArrayList<Media>();
            // Each index adds exactly one element, so the list size equals array.length(). A
            // non-object entry comes back null from optJSONObject and becomes an all-null Media
            // rather than being skipped.
            for (int i = 0; i < array.length(); i++) {
                returnList.add(parse(array.optJSONObject(i)));
            }
        }
        return returnList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: a new field must be written here at the same position
        // where the Parcel constructor reads it, or every later string shifts.
        dest.writeString(this.src);
        dest.writeString(this.href);
        dest.writeString(this.dataType);
        dest.writeString(this.playerInfo);
        dest.writeString(this.styleid);
        dest.writeString(this.client_id);
        dest.writeString(this.vid);
        dest.writeString(this.thumbnailUrl);
    }

    public Media() {
    }

    protected Media(Parcel in) {
        this.src = in.readString();
        this.href = in.readString();
        this.dataType = in.readString();
        this.playerInfo = in.readString();
        this.styleid = in.readString();
        this.client_id = in.readString();
        this.vid = in.readString();
        this.thumbnailUrl = in.readString();
    }

    public static final Parcelable.Creator<Media> CREATOR = new MediaCreator();
}
