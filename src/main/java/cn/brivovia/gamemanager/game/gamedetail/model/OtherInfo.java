/*
 * Carries an id, title, summary and url, built from JSON through the parse methods or restored
 * from a Parcel through CREATOR. writeToParcel and the Parcel constructor share the same
 * four-string order.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherInfo implements Parcelable{
    public String id;
    public String title;
    public String summary;
    public String url;

    // 解析代码
    public static OtherInfo parse(JSONObject item) {
        OtherInfo info = null;
        // A null item gives null rather than an empty object. Missing keys come through optString
        // as empty strings.
        if (item != null) {
            info = new OtherInfo();
            info.id = item.optString("id");
            info.title = item.optString("title");
            info.summary = item.optString("summary");
            info.url = item.optString("url");
        }
        return info;
    }

    // 解析代码
    public static ArrayList<OtherInfo> parse(JSONArray array) {
        ArrayList<OtherInfo> returnList = null;
        // A null array returns null, not an empty list. A non-object element adds a null entry,
        // because optJSONObject yields null and parse(JSONObject) returns null for it, so callers
        // must expect null entries.
        if (array != null) {
            returnList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                returnList.add(parse(array.optJSONObject(i)));
            }
        }
        return returnList;
    }

    public OtherInfo() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected OtherInfo(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.summary = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<OtherInfo> CREATOR = new OtherInfoCreator();
}
