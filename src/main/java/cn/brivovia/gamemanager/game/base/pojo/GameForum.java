/*
 * Holds a game's forum link, the game id and board URL, read from JSON and carried through a
 * Parcel.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GameForum implements Parcelable {
    public static final Parcelable.Creator<GameForum> CREATOR = new GameForumCreator();
    public int gameId;
    public String boardUrl;

    public static GameForum parse(JSONObject jsonobject) {
        GameForum forum = new GameForum();
        // Missing keys give 0 for the id and an empty string for the URL.
        forum.gameId = jsonobject.optInt("gameId");
        forum.boardUrl = jsonobject.optString("boardUrl");
        return forum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same sequence as the reads in GameForum(Parcel).
        dest.writeInt(this.gameId);
        dest.writeString(this.boardUrl);
    }

    public GameForum() {
    }

    GameForum(Parcel in) {
        this.gameId = in.readInt();
        this.boardUrl = in.readString();
    }
}
