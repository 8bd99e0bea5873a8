/*
 * Holds a notice bar's text and link, built from JSON by parse or restored from a Parcel.
 */
package cn.brivovia.modules.comment.list.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 评论通知条
 */
public class CommentNotice implements Parcelable {

    public String content;
    public String url;

    public CommentNotice() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them: content, then url.
     */
    protected CommentNotice(Parcel in) {
        content = in.readString();
        url = in.readString();
    }

    public static final Creator<CommentNotice> CREATOR = new CommentNoticeCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(url);
    }

    /**
     * Null JSON gives null; missing keys become empty strings through optString.
     */
    public static CommentNotice parse(JSONObject dataJson) {
        if (dataJson == null) {
            return null;
        }
        CommentNotice notice = new CommentNotice();
        notice.content = dataJson.optString("content");
        notice.url = dataJson.optString("url");
        return notice;
    }
}
