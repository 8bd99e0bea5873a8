/*
 * Parses a tag array into GameTag items, each an id and a name, and carries each as a Parcelable.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A tag of a game (from the game's "tags" or the detail page's tag list).
 */
public class GameTag implements Parcelable {
    public static final Parcelable.Creator<GameTag> CREATOR = new GameTagCreator();
    public int tagId;
    public String tagName;

    public GameTag() {
    }

    /**
     * Reads the int id and then the name, the same order writeToParcel uses.
     */
    GameTag(Parcel in) {
        this.tagId = in.readInt();
        this.tagName = in.readString();
    }

    /**
     * Null for a null array; elements that are not objects are left out.
     */
    public static ArrayList<GameTag> parse(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<GameTag> list = new ArrayList<GameTag>();
        // Only object entries become tags; [{"tagId":7}] gives one tag with id 7 and an empty
        // tagName, and a missing tagId gives 0.
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                GameTag tag = new GameTag();
                tag.tagId = json.optInt("tagId");
                tag.tagName = json.optString("tagName");
                list.add(tag);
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
        dest.writeInt(this.tagId);
        dest.writeString(this.tagName);
    }
}
