/*
 * A Parcelable with no fields, so parcels carry nothing for it. parse ignores the object's
 * contents and returns a new blank instance for any non-null object.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/**
 * The original request URLs of a board page.
 */
public class UrlList implements Parcelable {
    public static final Creator<UrlList> CREATOR = new UrlListCreator();


    public UrlList() {
    }

    protected UrlList(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /** Null for a null object; missing fields read as 0, false, "" or null. */
    public static UrlList parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        UrlList item = new UrlList();
        return item;
    }
}
