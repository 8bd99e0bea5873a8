/*
 * Holds the current user's permission codes as a list of integers. parse fills the list from a
 * reply's "list" array, and parcels copy it with writeList and readList.
 */
package cn.brivovia.modules.guild.model.management.guildmanager.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 当前用户在公会里的权限：权限码列表
 */
public class Privilege implements Parcelable {

    /**
     * Set at declaration so both constructors start with an empty list; readList in the Parcel
     * constructor appends into this list.
     */
    public ArrayList<Integer> codes = new ArrayList<>();

    public Privilege() {
    }

    protected Privilege(Parcel in) {
        in.readList(codes, Integer.class.getClassLoader());
    }

    /** The codes of the reply's "list"; null for null data. */
    public static Privilege parse(JSONObject data) {
        if (data == null) {
            return null;
        }
        Privilege privilege = new Privilege();
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            // optInt gives 0 for a non-numeric entry, so [3, "x", 5] becomes the codes 3, 0, 5
            // rather than dropping the bad entry.
            privilege.codes.add(list.optInt(i));
        }
        return privilege;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(codes);
    }

    public static final Creator<Privilege> CREATOR = new Creator<Privilege>() {
        @Override
        public Privilege createFromParcel(Parcel in) {
            return new Privilege(in);
        }

        @Override
        public Privilege[] newArray(int size) {
            return new Privilege[size];
        }
    };
}
