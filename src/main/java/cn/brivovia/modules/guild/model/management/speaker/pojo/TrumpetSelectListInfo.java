/*
 * Holds one selectable entry, an id and a name, parsed from a JSON array and carried through
 * parcels as a long followed by a string.
 */
package cn.brivovia.modules.guild.model.management.speaker.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 喇叭可以发给的对象之一（按 type 请求的选择列表的一项）
 */
public class TrumpetSelectListInfo implements Parcelable {

    public long id;
    public String name;

    public TrumpetSelectListInfo() {
    }

    /**
     * Reads id and then name, the order writeToParcel uses.
     */
    protected TrumpetSelectListInfo(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    /** Null for a null array. */
    public static ArrayList<TrumpetSelectListInfo> parse(JSONArray array) {
        // A null array gives null while an empty array gives an empty list, so callers can tell a
        // missing list from an empty one.
        if (array == null) {
            return null;
        }
        ArrayList<TrumpetSelectListInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                TrumpetSelectListInfo info = new TrumpetSelectListInfo();
                // optLong keeps ids beyond the int range. A missing or non-numeric id reads as 0,
                // and a missing name as an empty string.
                info.id = json.optLong("id");
                info.name = json.optString("name");
                list.add(info);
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
        dest.writeLong(id);
        dest.writeString(name);
    }

    public static final Creator<TrumpetSelectListInfo> CREATOR = new Creator<TrumpetSelectListInfo>() {
        @Override
        public TrumpetSelectListInfo createFromParcel(Parcel in) {
            return new TrumpetSelectListInfo(in);
        }

        @Override
        public TrumpetSelectListInfo[] newArray(int size) {
            return new TrumpetSelectListInfo[size];
        }
    };
}
