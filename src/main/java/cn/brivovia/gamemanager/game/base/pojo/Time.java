/*
 * Carries a game's package upload time as a string between JSON, through parse and toJSONObject,
 * and a Parcel, through an inline creator.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "time" section of a game.
 */
public class Time implements Parcelable {
    public static final Parcelable.Creator<Time> CREATOR = new Parcelable.Creator<Time>() {
        @Override
        public Time createFromParcel(Parcel in) {
            return new Time(in);
        }

        @Override
        public Time[] newArray(int size) {
            return new Time[size];
        }
    };
    /**
     * Kept as the raw string from the JSON; nothing here parses it as a date.
     */
    public String pkgUploadTime;

    public Time() {
    }

    Time(Parcel in) {
        this.pkgUploadTime = in.readString();
    }

    /**
     * Missing keys give 0, false or "" (optInt, optBoolean, optString).
     */
    public static Time parse(JSONObject json) {
        Time time = new Time();
        // A missing key gives an empty string, so the value is non-null after parse.
        time.pkgUploadTime = json.optString("pkgUploadTime");
        return time;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // If the field is null, put removes the key instead of writing a null value.
        json.put("pkgUploadTime", this.pkgUploadTime);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Time(Parcel) reads.
        dest.writeString(this.pkgUploadTime);
    }
}
