/*
 * Holds one guild member built from JSON or passed between Android components as a Parcelable.
 * parse walks a JSON array and builds each member with toGuildMember. writeToParcel and the Parcel
 * constructor move the same five fields in one fixed order, and the two must stay matched.
 */
package cn.brivovia.modules.guild.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公会成员
 */
public class GuildMemberInfo implements Parcelable {

    public long ucid;
    public String name;
    public String logoUrl;
    /** 成员邮戳（称号） */
    public String designation;
    public int roleType;

    public GuildMemberInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a new field has to be
     * added at the same spot in both.
     */
    protected GuildMemberInfo(Parcel in) {
        ucid = in.readLong();
        name = in.readString();
        logoUrl = in.readString();
        designation = in.readString();
        roleType = in.readInt();
    }

    /** Null for a null array. */
    public static ArrayList<GuildMemberInfo> parse(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<GuildMemberInfo> list = new ArrayList<>();
        // Entries that are not JSON objects are dropped, so the list can be shorter than the
        // array; an empty array gives an empty list.
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                list.add(toGuildMember(json));
            }
        }
        return list;
    }

    public static GuildMemberInfo toGuildMember(JSONObject json) {
        // Missing keys leave defaults: 0 for ucid and roleType, an empty string for name, logoUrl
        // and designation.
        GuildMemberInfo member = new GuildMemberInfo();
        member.ucid = json.optLong("ucid");
        member.name = json.optString("name");
        member.logoUrl = json.optString("logoUrl");
        member.designation = json.optString("designation");
        member.roleType = json.optInt("roleType");
        return member;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ucid);
        dest.writeString(name);
        dest.writeString(logoUrl);
        dest.writeString(designation);
        dest.writeInt(roleType);
    }

    /**
     * createFromParcel goes through the Parcel constructor; newArray only sizes an array of nulls.
     */
    public static final Creator<GuildMemberInfo> CREATOR = new Creator<GuildMemberInfo>() {
        @Override
        public GuildMemberInfo createFromParcel(Parcel in) {
            return new GuildMemberInfo(in);
        }

        @Override
        public GuildMemberInfo[] newArray(int size) {
            return new GuildMemberInfo[size];
        }
    };
}
