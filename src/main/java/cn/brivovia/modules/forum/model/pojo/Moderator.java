/*
 * A board moderator, built from the list in a combined answer by parseFromCombine or rebuilt from
 * a Parcel that holds ucid as a long and then nickName as a string.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A moderator of a board: the user and the name shown.
 */
public class Moderator implements Parcelable {
    public static final Creator<Moderator> CREATOR = new ModeratorCreator();

    public long ucid;
    public String nickName;

    public Moderator() {
    }

    Moderator(Parcel in) {
        ucid = in.readLong();
        nickName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ucid);
        dest.writeString(nickName);
    }

    /** The moderators of a combined request's answer ({"data": {"list": [...]}}); empty when none. */
    public static ArrayList<Moderator> parseFromCombine(JSONObject answer) {
        ArrayList<Moderator> list = new ArrayList<>();
        JSONObject data = answer == null ? null : answer.optJSONObject("data");
        JSONArray array = data == null ? null : data.optJSONArray("list");
        // Testing array in the loop condition covers a null answer, a missing "data" and a missing
        // "list" at once, so the result is never null.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            // Entries that are not objects are skipped. For example,
            // {"data":{"list":[{"ucid":5,"nickName":"a"},3]}} gives one moderator with ucid 5 and
            // nickName "a".
            if (json != null) {
                Moderator moderator = new Moderator();
                moderator.ucid = json.optLong("ucid");
                moderator.nickName = json.optString("nickName");
                list.add(moderator);
            }
        }
        return list;
    }
}
