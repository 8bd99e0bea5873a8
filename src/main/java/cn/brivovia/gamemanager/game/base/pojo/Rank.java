/*
 * Keeps a game's rank section as raw JSON text; JsonSection does the parcelling and turns the text
 * back into JSON.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The "rank" section of a game, kept as its JSON text (see JsonSection).
 */
public class Rank extends JsonSection {
    public static final Parcelable.Creator<Rank> CREATOR = new RankCreator();

    public Rank() {
    }

    Rank(Parcel in) {
        super(in);
    }

    public static Rank parse(JSONObject json) {
        Rank rank = new Rank();
        // json must be non-null, as toString is called on it.
        rank.json = json.toString();
        return rank;
    }
}
