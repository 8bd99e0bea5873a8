/*
 * Maps one thread type from JSON and through parcels. parse(JSONArray) runs parse(JSONObject) on
 * every entry and keeps only the non-null results. The Parcel constructor must read id, type and
 * name in the order writeToParcel writes them.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A thread type (tag) of a board.
 */
public class Type implements Parcelable {
    public static final Creator<Type> CREATOR = new TypeCreator();

    public int id;
    public int type;
    public String name;

    public Type() {
    }

    protected Type(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(name);
    }

    /** Null for a null object; missing fields read as 0, false, "" or null. */
    public static Type parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        Type item = new Type();
        // optInt converts numeric strings, so "id":"7" reads as 7. A missing or non-numeric id
        // reads as 0, which looks the same as a real id of 0.
        item.id = json.optInt("id");
        item.type = json.optInt("type");
        item.name = json.optString("name");
        return item;
    }

    /** The items of a JSON array; a null array gives an empty list and non-objects are skipped. */
    public static ArrayList<Type> parse(JSONArray array) {
        ArrayList<Type> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            Type item = parse(array.optJSONObject(i));
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}
