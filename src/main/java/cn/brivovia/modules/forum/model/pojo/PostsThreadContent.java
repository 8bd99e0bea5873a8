/*
 * One part of a post message, with no fields. Both parcel methods move no data, which keeps them
 * in step, and parse returns a new empty instance for any non-null JSON object.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/**
 * One part of a post's message.
 */
public class PostsThreadContent implements Parcelable {
    public static final Creator<PostsThreadContent> CREATOR = new PostsThreadContentCreator();


    public PostsThreadContent() {
    }

    protected PostsThreadContent(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /** Null for a null object; missing fields read as 0, false, "" or null. */
    public static PostsThreadContent parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        PostsThreadContent item = new PostsThreadContent();
        return item;
    }
}
