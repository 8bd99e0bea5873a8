/*
 * Holds a game's op section: a status string, an inlive number and two switches. parse and
 * toJSONObject use the same four keys. The Parcel constructor and writeToParcel carry the fields
 * in the order status, inlive, recommend, needReserveByMobile, and CREATOR rebuilds instances.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "op" section of a game: operating state, live flag, ad and reserve-by-mobile switches.
 */
public class Op implements Parcelable {
    public static final Parcelable.Creator<Op> CREATOR = new OpCreator();
    public String status;
    public int inlive;
    public boolean recommend;
    public boolean needReserveByMobile;

    public Op() {
    }

    /**
     * The two booleans are bytes at the end, so a reader that skipped one would take the next
     * value from the wrong place.
     */
    Op(Parcel in) {
        this.status = in.readString();
        this.inlive = in.readInt();
        this.recommend = in.readByte() != 0;
        this.needReserveByMobile = in.readByte() != 0;
    }

    /**
     * Missing keys give 0, false or "" (optInt, optBoolean, optString).
     */
    public static Op parse(JSONObject json) {
        Op op = new Op();
        op.status = json.optString("status");
        // optInt converts numeric strings, so "1" gives 1. A missing or non-numeric inlive gives
        // 0.
        op.inlive = json.optInt("inlive");
        op.recommend = json.optBoolean("recommend");
        op.needReserveByMobile = json.optBoolean("needReserveByMobile");
        return op;
    }

    /**
     * Writes the same keys parse reads, so parsing the result restores status, inlive and both
     * switches.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("status", this.status);
        json.put("inlive", this.inlive);
        json.put("recommend", this.recommend);
        json.put("needReserveByMobile", this.needReserveByMobile);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Op(Parcel) reads.
        dest.writeString(this.status);
        dest.writeInt(this.inlive);
        dest.writeByte(this.recommend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needReserveByMobile ? (byte) 1 : (byte) 0);
    }
}
