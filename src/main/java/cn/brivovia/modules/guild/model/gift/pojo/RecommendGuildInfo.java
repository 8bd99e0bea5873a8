/*
 * Holds a recommended guild's id and name. Instances come either from a JSON array of objects
 * through parse or from a Parcel written by writeToParcel, which the companion creator reads back
 * through the Parcel constructor.
 */
package cn.brivovia.modules.guild.model.gift.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendGuildInfo implements Parcelable {
    public long guildId;
    public String guildName;

    public static ArrayList<RecommendGuildInfo> parse(JSONArray guildList) {
        ArrayList<RecommendGuildInfo> list = null;
        int size = guildList != null ? guildList.length() : 0;
        // A null or empty array yields null rather than an empty list, so callers must check for
        // null.
        if (size != 0) {
            list = new ArrayList();
            for (int i = 0; i < size; i++) {
                // optJSONObject returns null for any element that is not an object, and
                // buildRecommendGuildList returns null for it, so that element is dropped; an
                // array of two objects and one number gives a list of two.
                RecommendGuildInfo recommendGuildInfo = buildRecommendGuildList(guildList.optJSONObject(i));
                if (recommendGuildInfo != null) {
                    list.add(recommendGuildInfo);
                }
            }
        }
        return list;
    }

    private static RecommendGuildInfo buildRecommendGuildList(JSONObject json) {
        if (json == null) {
            return null;
        }
        RecommendGuildInfo recommendGuildInfo = new RecommendGuildInfo();
        recommendGuildInfo.guildId = json.optLong("guildId");
        recommendGuildInfo.guildName = json.optString("guildName");
        return recommendGuildInfo;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.guildId);
        dest.writeString(this.guildName);
    }

    public static final Creator<RecommendGuildInfo> CREATOR = new RecommendGuildInfoCreator();

    public RecommendGuildInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: the long id first, then the name.
     */
    RecommendGuildInfo(Parcel source) {
        this.guildId = source.readLong();
        this.guildName = source.readString();
    }
}
