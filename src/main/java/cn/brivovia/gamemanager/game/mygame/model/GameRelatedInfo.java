/*
 * Holds related content for one game, with event and play-time text and a list of extra items,
 * parsed from JSON and passed between components as a Parcelable.
 */
package cn.brivovia.gamemanager.game.mygame.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameRelatedInfo implements Parcelable {
    public int gameId;
    public String eventContent;
    public String playedTimeContent;
    public ArrayList<GameExtendItem> extendItems = new ArrayList<GameExtendItem>();

    /**
     * Unlike GameExtraInfo.parse, a null object gives null here rather than an empty instance.
     */
    public static GameRelatedInfo parer(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        GameRelatedInfo gameRelatedInfo = new GameRelatedInfo();
        gameRelatedInfo.gameId = jsonObject.optInt("gameId");
        gameRelatedInfo.eventContent = jsonObject.optString("eventContent");
        gameRelatedInfo.playedTimeContent = jsonObject.optString("playedTimeContent");
        JSONArray jsonArray = jsonObject.optJSONArray("list");
        // A missing or non-array list leaves extendItems empty. Entries that are not objects are
        // skipped, so a list of an object, a number and an object yields two items, each given
        // this game's id and the fixed source "az".
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemJson = jsonArray.optJSONObject(i);
                if (itemJson == null) {
                    continue;
                }
                GameExtendItem gameExtendItem = GameExtendItem.parse(itemJson, gameRelatedInfo.gameId, "az");
                gameRelatedInfo.extendItems.add(gameExtendItem);
            }
        }
        return gameRelatedInfo;
    }

    public GameRelatedInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * extendItems is written last and read back with GameExtendItem's class loader; the read order
     * in the Parcel constructor must match this write order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gameId);
        dest.writeString(this.eventContent);
        dest.writeString(this.playedTimeContent);
        dest.writeList(this.extendItems);
    }

    protected GameRelatedInfo(Parcel in) {
        this.gameId = in.readInt();
        this.eventContent = in.readString();
        this.playedTimeContent = in.readString();
        this.extendItems = new ArrayList<GameExtendItem>();
        in.readList(this.extendItems, GameExtendItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<GameRelatedInfo> CREATOR = new GameRelatedInfoCreator();
}
