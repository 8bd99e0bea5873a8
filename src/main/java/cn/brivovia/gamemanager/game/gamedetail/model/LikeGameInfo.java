/*
 * Builds a list of Game items from a reply's data.list through Game.parse, and carries it as a
 * Parcelable.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Game;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** Games that people who downloaded this game also downloaded. */
public class LikeGameInfo implements Parcelable {
    public static final Parcelable.Creator<LikeGameInfo> CREATOR = new LikeGameInfoCreator();
    public ArrayList<Game> gameList = new ArrayList<Game>();

    public LikeGameInfo() {
    }

    LikeGameInfo(Parcel in) {
        // Rebuilds each game with Game.CREATOR, pairing with the writeTypedList call in
        // writeToParcel.
        this.gameList = in.createTypedArrayList(Game.CREATOR);
    }

    /** Null when the part is missing or lists no game. */
    public static LikeGameInfo parse(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.optJSONObject("data") == null) {
            return null;
        }
        List<Game> games = Game.parse(jsonObject.optJSONObject("data").optJSONArray("list"));
        // An empty list is treated like a missing one, so a non-null result always holds at least
        // one game and callers need only a null check.
        if (games == null || games.isEmpty()) {
            return null;
        }
        LikeGameInfo info = new LikeGameInfo();
        // Copies the games into the class's own list instead of keeping the list that Game.parse
        // returned.
        info.gameList.addAll(games);
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.gameList);
    }
}
