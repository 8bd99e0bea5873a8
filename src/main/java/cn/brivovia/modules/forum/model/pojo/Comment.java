/*
 * A post comment with no fields. Both parcel methods move no data, which keeps them in step, and
 * parse returns a new empty Comment for any non-null JSON object.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/**
 * A comment on a post.
 */
public class Comment implements Parcelable {
    public static final Creator<Comment> CREATOR = new CommentCreator();


    public Comment() {
    }

    protected Comment(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /** Null for a null object; missing fields read as 0, false, "" or null. */
    public static Comment parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        Comment item = new Comment();
        return item;
    }
}
