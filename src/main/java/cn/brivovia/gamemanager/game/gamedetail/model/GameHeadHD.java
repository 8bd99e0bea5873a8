/*
 * Builds the detail header from a JSON object and a game id given by the caller, then carries it
 * as a Parcelable. parse hands the picture array to GameImage.parse and keeps the empty default
 * list when that returns null, so imgList is never null after parse.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The detail page's big header: its pictures (the first may be a video cover), whether it shows
 * at once (isShow) and the page of more videos (recUrl).
 */
public class GameHeadHD implements Parcelable {
    public static final Parcelable.Creator<GameHeadHD> CREATOR = new GameHeadHDCreator();
    public int gameId;
    public boolean isShow;
    public ArrayList<GameImage> imgList = new ArrayList<GameImage>();
    public String recUrl;

    public GameHeadHD() {
    }

    /**
     * Reads an int, a one-byte flag, a typed GameImage list and a string, in writeToParcel's
     * order; a mismatch misreads every later field.
     */
    GameHeadHD(Parcel in) {
        this.gameId = in.readInt();
        this.isShow = in.readByte() != 0;
        this.imgList = in.createTypedArrayList(GameImage.CREATOR);
        this.recUrl = in.readString();
    }

    /** Null for a null object; a missing picture list gives an empty one. */
    public static GameHeadHD parse(JSONObject json, int gameId) {
        if (json == null) {
            return null;
        }
        GameHeadHD head = new GameHeadHD();
        // gameId is not read from the JSON; it comes from the argument, so the header is tied to
        // the caller's game.
        head.gameId = gameId;
        head.isShow = json.optBoolean("isShow");
        ArrayList<GameImage> images = GameImage.parse(json.optJSONArray("imgList"));
        if (images != null) {
            head.imgList = images;
        }
        head.recUrl = json.optString("recUrl");
        return head;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gameId);
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.imgList);
        dest.writeString(this.recUrl);
    }
}
