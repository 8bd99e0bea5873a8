/*
 * Holds one group of a guild, with its id, name, logo and member count. parseList builds groups
 * from JSON, and the class passes them between components as a Parcelable. parseList maps the JSON
 * keys "id", "name" and "avatar" onto groupId, groupName and logoUrl. The Parcel constructor reads
 * the four fields in the same order writeToParcel writes them.
 */
package cn.brivovia.modules.guild.model.management.armygroup.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公会里的一个群（军团）
 */
public class GuildGroupInfo implements Parcelable {

    public long groupId;
    public String groupName;
    public String logoUrl;
    public int totalMember;

    public GuildGroupInfo() {
    }

    protected GuildGroupInfo(Parcel in) {
        groupId = in.readLong();
        groupName = in.readString();
        logoUrl = in.readString();
        totalMember = in.readInt();
    }

    /** Null for a null array. */
    public static ArrayList<GuildGroupInfo> parseList(JSONArray array) {
        // Unlike the forum list parsers, a null array gives null rather than an empty list, so
        // callers check for null. An empty array still gives an empty list.
        if (array == null) {
            return null;
        }
        ArrayList<GuildGroupInfo> groups = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            // Entries that are not objects are skipped. For example, [{"id":7}, "x"] gives one
            // group with id 7, an empty name and logo, and 0 members.
            if (json != null) {
                GuildGroupInfo group = new GuildGroupInfo();
                group.groupId = json.optLong("id");
                group.groupName = json.optString("name");
                group.logoUrl = json.optString("avatar");
                group.totalMember = json.optInt("totalMember");
                groups.add(group);
            }
        }
        return groups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(groupId);
        dest.writeString(groupName);
        dest.writeString(logoUrl);
        dest.writeInt(totalMember);
    }

    public static final Creator<GuildGroupInfo> CREATOR = new Creator<GuildGroupInfo>() {
        @Override
        public GuildGroupInfo createFromParcel(Parcel in) {
            return new GuildGroupInfo(in);
        }

        @Override
        public GuildGroupInfo[] newArray(int size) {
            return new GuildGroupInfo[size];
        }
    };
}
