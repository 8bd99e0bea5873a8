/*
 * Keeps a game's group section as raw JSON text; parsing and parcelling of that text live in
 * JsonSection.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The "group" section of a game, kept as its JSON text (see JsonSection).
 */
public class Group extends JsonSection {
    public static final Parcelable.Creator<Group> CREATOR = new GroupCreator();

    public Group() {
    }

    Group(Parcel in) {
        super(in);
    }

    public static Group parse(JSONObject json) {
        Group group = new Group();
        // json must be non-null. Its whole text is stored, so {"a":1} is kept as that string.
        group.json = json.toString();
        return group;
    }
}
