/*
 * Holds a game's gift section, a single flag. parse reads it from JSON, toJSONObject writes it
 * back under the same key, and the parcel carries it as one byte.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "gift" section of a game: whether it has regular gifts.
 */
public class Gift implements Parcelable {
    public static final Parcelable.Creator<Gift> CREATOR = new GiftCreator();
    public boolean hasGift;

    public Gift() {
    }

    Gift(Parcel in) {
        // Any non-zero byte means true; writeToParcel only writes 1 or 0.
        this.hasGift = in.readByte() != 0;
    }

    /**
     * Missing keys give 0, false or "" (optInt, optBoolean, optString).
     */
    public static Gift parse(JSONObject json) {
        Gift gift = new Gift();
        // A missing hasGift key, or a value that is neither a boolean nor the string "true" or
        // "false", leaves the flag false.
        gift.hasGift = json.optBoolean("hasGift");
        return gift;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("hasGift", this.hasGift);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Gift(Parcel) reads.
        dest.writeByte(this.hasGift ? (byte) 1 : (byte) 0);
    }
}
