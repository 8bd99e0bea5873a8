/*
 * Holds the three text fields of a game's detail section. They convert to and from JSON through
 * parse and toJSONObject, which use matching keys, and through a parcel via the Parcel
 * constructor, writeToParcel and CREATOR.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "detail" section of a game: its texts.
 */
public class Detail implements Parcelable {
    public static final Parcelable.Creator<Detail> CREATOR = new Parcelable.Creator<Detail>() {
        @Override
        public Detail createFromParcel(Parcel in) {
            return new Detail(in);
        }

        @Override
        public Detail[] newArray(int size) {
            return new Detail[size];
        }
    };
    public String description;
    public String readme;
    public String supportInfo;

    public Detail() {
    }

    /**
     * Reads three strings in the order description, readme, supportInfo. readString returns null
     * where null was written, so a null field survives the parcel.
     */
    Detail(Parcel in) {
        this.description = in.readString();
        this.readme = in.readString();
        this.supportInfo = in.readString();
    }

    /**
     * Missing keys give 0, false or "" (optInt, optBoolean, optString).
     */
    public static Detail parse(JSONObject json) {
        // json must be non-null. A key holding a number or boolean is turned into its text by
        // optString, so 3 becomes "3".
        Detail detail = new Detail();
        detail.description = json.optString("description");
        detail.readme = json.optString("readme");
        detail.supportInfo = json.optString("supportInfo");
        return detail;
    }

    /**
     * Writes back the keys parse reads, so parsing this object restores the same texts.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("description", this.description);
        json.put("readme", this.readme);
        json.put("supportInfo", this.supportInfo);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Detail(Parcel) reads.
        dest.writeString(this.description);
        dest.writeString(this.readme);
        dest.writeString(this.supportInfo);
    }
}
