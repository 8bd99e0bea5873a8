/*
 * Built from one JSON object of the tag-list reply and passed around as a Parcelable. parse uses
 * the opt getters, so an absent key gives an empty string, 0 or an empty category list instead of
 * an exception. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. A new field must be added at the same place in both, or every field after it is read
 * wrongly.
 */
package cn.brivovia.gamemanager.home.rank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One rank list (a tab of the rank page): its name and tag, the order the server ranks by, the
 * stat id of its ads, and the header's icon, description and categories.
 */
public class RankTagData implements Parcelable {

    public String name;
    public String tag;
    public int orderId;
    public String statAdId;
    public String iconUrl;
    public String description;
    /**
     * Starts empty so that parse can append to it; the Parcel constructor replaces it with a new
     * list.
     */
    public ArrayList<String> cateList = new ArrayList<>();

    public RankTagData() {
    }

    protected RankTagData(Parcel in) {
        name = in.readString();
        tag = in.readString();
        orderId = in.readInt();
        statAdId = in.readString();
        iconUrl = in.readString();
        description = in.readString();
        // Pairs with writeStringList below.
        cateList = in.createStringArrayList();
    }

    public static RankTagData parse(JSONObject json) {
        RankTagData data = new RankTagData();
        data.name = json.optString("name");
        data.tag = json.optString("tag");
        // Gives 0 when the key is absent or its value is not a number.
        data.orderId = json.optInt("orderId");
        data.statAdId = json.optString("statAdId");
        data.iconUrl = json.optString("iconUrl");
        data.description = json.optString("description");
        JSONArray cates = json.optJSONArray("cateList");
        // The null check is in the loop condition, so a missing or non-array "cateList" leaves the
        // list empty.
        for (int i = 0; cates != null && i < cates.length(); i++) {
            data.cateList.add(cates.optString(i));
        }
        return data;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(tag);
        dest.writeInt(orderId);
        dest.writeString(statAdId);
        dest.writeString(iconUrl);
        dest.writeString(description);
        dest.writeStringList(cateList);
    }

    public static final Creator<RankTagData> CREATOR = new Creator<RankTagData>() {
        @Override
        public RankTagData createFromParcel(Parcel in) {
            return new RankTagData(in);
        }

        @Override
        public RankTagData[] newArray(int size) {
            return new RankTagData[size];
        }
    };
}
