/*
 * Collects GameEvent items from several reply parts into one list, which the caller fills by
 * calling putGameEventByJsonObject once per part. The list keeps the order of those calls, so
 * coming events come before past ones only if their part is added first.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

/** The game's coming events, then its past ones, from the two event parts of the detail reply. */
public class GameEventInfo implements Parcelable {
    public static final Parcelable.Creator<GameEventInfo> CREATOR = new GameEventInfoCreator();
    /**
     * Starts empty rather than null, so hasGameEvent and addAll work before any part is added.
     */
    public ArrayList<GameEvent> gameEventList = new ArrayList<GameEvent>();

    public GameEventInfo() {
    }

    GameEventInfo(Parcel in) {
        this.gameEventList = in.createTypedArrayList(GameEvent.CREATOR);
    }

    /** Appends the events of a part's data.list; a missing part or list adds none. */
    public void putGameEventByJsonObject(JSONObject jsonObject, boolean isPast) {
        // The first optJSONObject("data") call only checks that data is present and is an object,
        // so the second call on the next line cannot return null.
        if (jsonObject != null && jsonObject.optJSONObject("data") != null) {
            ArrayList<GameEvent> events = GameEvent.parse(jsonObject.optJSONObject("data").optJSONArray("list"), isPast);
            if (events != null) {
                this.gameEventList.addAll(events);
            }
        }
    }

    public boolean hasGameEvent() {
        return !this.gameEventList.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.gameEventList);
    }
}
