/*
 * A post attachment that carries no fields. writeToParcel writes nothing and the Parcel
 * constructor reads nothing, so the two stay in step, and parse returns a fresh empty instance for
 * any non-null JSON object.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/**
 * An attachment of a post.
 */
public class Attachment implements Parcelable {
    public static final Creator<Attachment> CREATOR = new AttachmentCreator();


    public Attachment() {
    }

    protected Attachment(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /** Null for a null object; missing fields read as 0, false, "" or null. */
    public static Attachment parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        Attachment item = new Attachment();
        return item;
    }
}
