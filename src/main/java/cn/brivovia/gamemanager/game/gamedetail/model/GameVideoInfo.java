/*
 * Parses a JSON video array into GameVideoInfo items and carries each as a Parcelable. parse
 * stamps every item of one array with the same type argument, so a caller can parse the official
 * array with 1 and the media array with 2, merge them, and still tell each video's source.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One video of the game: its url, the recommended (short) cut of it, and where it came from
 * (the type it was parsed with: 1 = official, 2 = media).
 */
public class GameVideoInfo implements Parcelable {
    public static final Parcelable.Creator<GameVideoInfo> CREATOR = new GameVideoInfoCreator();
    public String videoUrl;
    public String recVideoUrl;
    public int type;

    public GameVideoInfo() {
    }

    /**
     * Reads two strings, then the int type, matching writeToParcel.
     */
    GameVideoInfo(Parcel in) {
        this.videoUrl = in.readString();
        this.recVideoUrl = in.readString();
        this.type = in.readInt();
    }

    /** Null for a null array; elements that are not objects are left out. */
    public static ArrayList<GameVideoInfo> parse(JSONArray array, int type) {
        if (array == null) {
            return null;
        }
        ArrayList<GameVideoInfo> list = new ArrayList<GameVideoInfo>();
        // Entries that are not objects are skipped; an empty array gives an empty list, and
        // missing keys become empty strings.
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                GameVideoInfo info = new GameVideoInfo();
                info.videoUrl = json.optString("videoUrl");
                info.recVideoUrl = json.optString("recVideoUrl");
                info.type = type;
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoUrl);
        dest.writeString(this.recVideoUrl);
        dest.writeInt(this.type);
    }
}
