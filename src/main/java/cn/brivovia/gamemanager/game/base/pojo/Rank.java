package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "rank" section of a game. No caller reads its fields, so it keeps the section's JSON text
 * as it came and gives it back in toJSONObject.
 */
public class Rank implements Parcelable {
    public static final Parcelable.Creator<Rank> CREATOR = new RankCreator();
    public String json;

    public Rank() {
    }

    Rank(Parcel in) {
        this.json = in.readString();
    }

    public static Rank parse(JSONObject json) {
        Rank rank = new Rank();
        rank.json = json.toString();
        return rank;
    }

    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject(this.json);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.json);
    }
}
