/*
 * Reservation data of a game, filled from JSON by parse or from a Parcel. Its fields are public:
 * GameDetailNativePage creates a Reserve when a reserve status arrives and writes status directly.
 * The Parcel form is an int followed by a string list.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The "reserve" section of a game: reserve status and the reserve gifts.
 */
public class Reserve implements Parcelable {
    public static final Parcelable.Creator<Reserve> CREATOR = new ReserveCreator();
    public int status;
    public ArrayList<String> giftInfoList = new ArrayList<String>();

    public Reserve() {
    }

    Reserve(Parcel in) {
        this.status = in.readInt();
        // Appends to the list made at field initialization, after the int status, matching
        // writeToParcel.
        in.readStringList(this.giftInfoList);
    }

    /**
     * Missing keys give the opt* defaults (0, false, "" or an empty list).
     */
    public static Reserve parse(JSONObject json) {
        Reserve reserve = new Reserve();
        reserve.status = json.optInt("status");
        // A missing or non-array giftInfoList leaves the list empty rather than null, so callers
        // can iterate it without a check.
        JSONArray giftInfoListArray = json.optJSONArray("giftInfoList");
        if (giftInfoListArray != null) {
            for (int i = 0; i < giftInfoListArray.length(); i++) {
                reserve.giftInfoList.add(giftInfoListArray.optString(i));
            }
        }
        return reserve;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Reserve(Parcel) reads.
        dest.writeInt(this.status);
        dest.writeStringList(this.giftInfoList);
    }
}
