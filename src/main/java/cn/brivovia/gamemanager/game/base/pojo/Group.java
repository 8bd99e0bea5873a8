package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "group" section of a game. No caller reads its fields, so it keeps the section's JSON text
 * as it came and gives it back in toJSONObject.
 */
public class Group implements Parcelable {
    public static final Parcelable.Creator<Group> CREATOR = new GroupCreator();
    public String json;

    public Group() {
    }

    Group(Parcel in) {
        this.json = in.readString();
    }

    public static Group parse(JSONObject json) {
        Group group = new Group();
        group.json = json.toString();
        return group;
    }

    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject(this.json);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.json);
    }
}
