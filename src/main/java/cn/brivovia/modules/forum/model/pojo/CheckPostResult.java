/*
 * Holds the server's answer to the posting check, built from JSON by parse or passed on as a
 * Parcel.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The answer of the forum's posting check: whether the user may post, and the server's message.
 */
public class CheckPostResult implements Parcelable {
    public static final Creator<CheckPostResult> CREATOR = new CheckPostResultCreator();

    public boolean canPost;
    public String message;

    public CheckPostResult() {
    }

    CheckPostResult(Parcel in) {
        // Any int other than 1 reads as false. The read order, an int then a string, must match
        // writeToParcel.
        canPost = in.readInt() == 1;
        message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(canPost ? 1 : 0);
        dest.writeString(message);
    }

    /** Null for a null object. */
    public static CheckPostResult parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        CheckPostResult result = new CheckPostResult();
        // optBoolean gives false when the key is missing, so a missing canPost means no posting;
        // optString gives "" for a missing message.
        result.canPost = json.optBoolean("canPost");
        result.message = json.optString("message");
        return result;
    }
}
