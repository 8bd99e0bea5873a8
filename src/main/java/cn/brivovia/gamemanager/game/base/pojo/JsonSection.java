/*
 * Base class for sections kept as text. Subclasses set json in their parse, the parcel carries it
 * as one string, and toJSONObject parses it anew on each call.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A game section whose fields no caller reads (rank, pkgDetail, group): it keeps the section's
 * JSON text as it came and gives it back in toJSONObject.
 */
public abstract class JsonSection implements Parcelable {
    public String json;

    /**
     * Package-private constructors mean only classes in this package can extend it.
     */
    JsonSection() {
    }

    JsonSection(Parcel in) {
        this.json = in.readString();
    }

    public JSONObject toJSONObject() throws JSONException {
        // Each call returns a fresh object, so changing it leaves json untouched.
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
