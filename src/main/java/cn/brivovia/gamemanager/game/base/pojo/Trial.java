/*
 * Trial-play data of a game, built from JSON by parse, written back by toJSONObject and carried
 * through a Parcel. parse fills loginWay and trialIds independently, so their lengths follow the
 * JSON. toJSONObject writes the same keys that parse reads, so a parsed Trial round-trips through
 * JSON.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "trial" section of a game: the try-play game id, login ways and trial ids (paired by index).
 */
public class Trial implements Parcelable {
    public static final Parcelable.Creator<Trial> CREATOR = new Parcelable.Creator<Trial>() {
        @Override
        public Trial createFromParcel(Parcel in) {
            return new Trial(in);
        }

        @Override
        public Trial[] newArray(int size) {
            return new Trial[size];
        }
    };
    public String trialGameId;
    public ArrayList<Integer> loginWay = new ArrayList<Integer>();
    public ArrayList<String> trialIds = new ArrayList<String>();

    public Trial() {
    }

    /**
     * loginWay is read with readList and Integer's class loader because writeToParcel uses
     * writeList for that Integer list. The order string, list, string list must match.
     */
    Trial(Parcel in) {
        this.trialGameId = in.readString();
        in.readList(this.loginWay, Integer.class.getClassLoader());
        in.readStringList(this.trialIds);
    }

    /**
     * Missing keys give the opt* defaults (0, false, "" or an empty list).
     */
    public static Trial parse(JSONObject json) {
        Trial trial = new Trial();
        trial.trialGameId = json.optString("trialGameId");
        JSONArray loginWayArray = json.optJSONArray("loginWay");
        if (loginWayArray != null) {
            for (int i = 0; i < loginWayArray.length(); i++) {
                // optInt gives 0 for an element that is not a number, so a bad entry becomes login
                // way 0 instead of being dropped; for example, [1, "x", 3] gives [1, 0, 3].
                trial.loginWay.add(loginWayArray.optInt(i));
            }
        }
        JSONArray trialIdsArray = json.optJSONArray("trialIds");
        if (trialIdsArray != null) {
            for (int i = 0; i < trialIdsArray.length(); i++) {
                trial.trialIds.add(trialIdsArray.optString(i));
            }
        }
        return trial;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("trialGameId", this.trialGameId);
        // Each list is wrapped in a new JSONArray, so the output holds arrays that parse reads
        // back the same way.
        json.put("loginWay", new JSONArray(this.loginWay));
        json.put("trialIds", new JSONArray(this.trialIds));
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Trial(Parcel) reads.
        dest.writeString(this.trialGameId);
        dest.writeList(this.loginWay);
        dest.writeStringList(this.trialIds);
    }
}
