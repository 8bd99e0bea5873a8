/*
 * Holds the recId of a game's recommend section. parse reads it from JSON and the parcel path
 * carries it as one string; there is no writer back to JSON.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The "recommend" section of a game: the recommender id reported with its stats.
 */
public class Recommend implements Parcelable {
    public static final Parcelable.Creator<Recommend> CREATOR = new RecommendCreator();
    public String recId;

    public Recommend() {
    }

    Recommend(Parcel in) {
        // A null recId written by writeToParcel comes back null. parse never gives null, only the
        // empty string for a missing key.
        this.recId = in.readString();
    }

    /**
     * Missing keys give 0, false or "" (optInt, optBoolean, optString).
     */
    public static Recommend parse(JSONObject json) {
        Recommend recommend = new Recommend();
        recommend.recId = json.optString("recId");
        return recommend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Recommend(Parcel) reads.
        dest.writeString(this.recId);
    }
}
