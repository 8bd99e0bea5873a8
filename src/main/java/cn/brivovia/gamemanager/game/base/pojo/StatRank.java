/*
 * Holds a single bucket string. parse reads it from JSON, toJSONObject writes it back under the
 * same key, and a Parcel carries it as one string.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "statRank" section of a game: the stat bucket its ranking came from.
 */
public class StatRank implements Parcelable {
    public static final Parcelable.Creator<StatRank> CREATOR = new StatRankCreator();
    public String bucket;

    public StatRank() {
    }

    StatRank(Parcel in) {
        this.bucket = in.readString();
    }

    /**
     * Missing keys give 0, false or "" (optInt, optBoolean, optString).
     */
    public static StatRank parse(JSONObject json) {
        StatRank statRank = new StatRank();
        // A missing bucket reads as an empty string, so a parsed StatRank never has a null bucket;
        // one made with the no-arg constructor has null until the field is set.
        statRank.bucket = json.optString("bucket");
        return statRank;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // A null bucket makes put remove the key, so the output then has no bucket entry.
        json.put("bucket", this.bucket);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as StatRank(Parcel) reads.
        dest.writeString(this.bucket);
    }
}
