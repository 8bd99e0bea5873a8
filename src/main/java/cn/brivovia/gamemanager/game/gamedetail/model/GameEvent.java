/*
 * Turns each object of a JSON event array into a GameEvent and carries it as a Parcelable. parse
 * stamps every event of one array with the same isPast flag, so callers tell past events from
 * coming ones by which array they pass, not by anything in the JSON.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One event of the game (a test, an opening, an update): its title, time and page. */
public class GameEvent implements Parcelable {
    public static final Parcelable.Creator<GameEvent> CREATOR = new GameEventCreator();
    public String title;
    public String time;
    public String url;
    public boolean isPast;

    public GameEvent() {
    }

    GameEvent(Parcel in) {
        this.title = in.readString();
        this.time = in.readString();
        this.url = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        this.isPast = in.readByte() != 0;
    }

    /** Null for a null array; elements that are not objects are left out. */
    public static ArrayList<GameEvent> parse(JSONArray array, boolean isPast) {
        if (array == null) {
            return null;
        }
        ArrayList<GameEvent> list = new ArrayList<GameEvent>();
        // Non-object entries are skipped without leaving gaps, so [obj, 5, obj] gives a list of
        // two events; an empty array gives an empty list, not null.
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                GameEvent event = new GameEvent();
                event.title = json.optString("title");
                event.time = json.optString("time");
                event.url = json.optString("url");
                event.isPast = isPast;
                list.add(event);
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
        dest.writeString(this.title);
        dest.writeString(this.time);
        dest.writeString(this.url);
        dest.writeByte(this.isPast ? (byte) 1 : (byte) 0);
    }
}
