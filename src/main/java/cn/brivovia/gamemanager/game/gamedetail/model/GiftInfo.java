/*
 * Parses one gift object into an id and a name, and carries it as a Parcelable.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** A gift in the game's info feed: its id and name. */
public class GiftInfo implements Parcelable {
    public static final Parcelable.Creator<GiftInfo> CREATOR = new GiftInfoCreator();
    public int giftId;
    public String giftName;

    public GiftInfo() {
    }

    /**
     * Reads the int id and then the name, in writeToParcel's order.
     */
    GiftInfo(Parcel in) {
        this.giftId = in.readInt();
        this.giftName = in.readString();
    }

    /**
     * Expects a non-null object, since it calls optInt on it directly; missing keys give id 0 and
     * an empty name.
     */
    public static GiftInfo parse(JSONObject json) {
        GiftInfo info = new GiftInfo();
        info.giftId = json.optInt("giftId");
        info.giftName = json.optString("giftName");
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.giftId);
        dest.writeString(this.giftName);
    }
}
