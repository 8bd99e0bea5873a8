/*
 * Holds a game's event section, a type and a start time, both as text. parse and toJSONObject
 * share the keys "type" and "startTime", and the parcel path writes and reads the two values in
 * that order.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "event" section of a game: its event type and start time.
 */
public class Event implements Parcelable {
    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
    public String type;
    /**
     * startTime is stored exactly as the string sent and is not parsed into a time here.
     */
    public String startTime;

    public Event() {
    }

    /**
     * Reads type then startTime, the order writeToParcel writes them; swapping one side swaps the
     * two values.
     */
    Event(Parcel in) {
        this.type = in.readString();
        this.startTime = in.readString();
    }

    /**
     * Missing keys give 0, false or "" (optInt, optBoolean, optString).
     */
    public static Event parse(JSONObject json) {
        // json must be non-null. A missing key leaves its field as the empty string.
        Event event = new Event();
        event.type = json.optString("type");
        event.startTime = json.optString("startTime");
        return event;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", this.type);
        json.put("startTime", this.startTime);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Event(Parcel) reads.
        dest.writeString(this.type);
        dest.writeString(this.startTime);
    }
}
