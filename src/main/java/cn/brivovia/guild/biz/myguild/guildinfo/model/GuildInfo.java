/*
 * Plain data holder for a guild's id and name, filled from a JSON object by parse and copied
 * through parcels as a Parcelable.
 */
package cn.brivovia.guild.biz.myguild.guildinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A guild's basic information, as the guild info requests return it.
 */
public class GuildInfo implements Parcelable {
    public long guildId;
    public String guildName;

    public GuildInfo() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, id first and then name; changing
     * one order without the other corrupts the copy.
     */
    protected GuildInfo(Parcel in) {
        guildId = in.readLong();
        guildName = in.readString();
    }

    /** Null for a null object; missing fields read as 0 and "". */
    public static GuildInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        GuildInfo info = new GuildInfo();
        // optLong and optString do not throw here: absent keys give 0 and an empty string, so a
        // parsed object never has a null name.
        info.guildId = json.optLong("guildId");
        info.guildName = json.optString("guildName");
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(guildId);
        dest.writeString(guildName);
    }

    public static final Creator<GuildInfo> CREATOR = new Creator<GuildInfo>() {
        @Override
        public GuildInfo createFromParcel(Parcel in) {
            return new GuildInfo(in);
        }

        @Override
        public GuildInfo[] newArray(int size) {
            return new GuildInfo[size];
        }
    };
}
