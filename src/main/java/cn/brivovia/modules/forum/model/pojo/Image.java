/*
 * A thread image that holds only its URL, filled from JSON by parse or from a Parcel that carries
 * that one string.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/**
 * An image of a thread.
 */
public class Image implements Parcelable {
    public static final Creator<Image> CREATOR = new ImageCreator();

    public String url;

    public Image() {
    }

    protected Image(Parcel in) {
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    /** Null for a null object; missing fields read as 0, false, "" or null. */
    public static Image parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        Image item = new Image();
        // A missing "url" key gives "", not null, so callers see an empty string.
        item.url = json.optString("url");
        return item;
    }
}
