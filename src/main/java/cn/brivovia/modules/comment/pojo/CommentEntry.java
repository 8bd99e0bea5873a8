/*
 * Holds one game comment read from a JSON array and passed between screens as a Parcelable. parse
 * builds entries from the server list and stamps each with the game id and a1 given by the caller.
 * The parcel constructor and writeToParcel must read and write the fields in the same order, or
 * the fields after the mismatch are read wrongly.
 */
package cn.brivovia.modules.comment.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.user.UserSimpleInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一条游戏评论
 */
public class CommentEntry implements Parcelable {

    public int commentId;
    public int gameId;
    /** 统计来源 */
    public String a1;
    public String content;
    public int supportCount;
    public int downs;
    /** 0 未表态，1 赞，2 踩 */
    public int attitudeStatus;
    public UserSimpleInfo userSimpleInfo;
    /** 列表中是否展开显示 */
    public boolean isShow = true;

    public CommentEntry() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, with isShow stored as an int of 1 or 0.
     */
    protected CommentEntry(Parcel in) {
        commentId = in.readInt();
        gameId = in.readInt();
        a1 = in.readString();
        content = in.readString();
        supportCount = in.readInt();
        downs = in.readInt();
        attitudeStatus = in.readInt();
        // UserSimpleInfo's own class loader is used to rebuild the nested Parcelable.
        userSimpleInfo = in.readParcelable(UserSimpleInfo.class.getClassLoader());
        isShow = in.readInt() == 1;
    }

    /**
     * Reads each object of the list; null for a null list. With folded, only the first entry is
     * shown and the others wait for the list's expand row.
     */
    public static ArrayList<CommentEntry> parse(JSONArray list, int gameId, String a1, boolean folded) {
        if (list == null) {
            return null;
        }
        ArrayList<CommentEntry> comments = new ArrayList<>();
        // An empty array gives an empty list rather than null. Elements that are not JSON objects
        // are skipped, so the result can be shorter than the array.
        for (int i = 0; i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            if (json == null) {
                continue;
            }
            CommentEntry comment = new CommentEntry();
            // Missing keys read as 0, or as an empty string for content.
            comment.commentId = json.optInt("commentId");
            comment.gameId = gameId;
            comment.a1 = a1;
            comment.content = json.optString("content");
            comment.supportCount = json.optInt("supportCount");
            comment.downs = json.optInt("downs");
            comment.attitudeStatus = json.optInt("attitudeStatus");
            comment.userSimpleInfo = UserSimpleInfo.parse(json.optJSONObject("user"));
            // For example, folded with three valid objects gives true, false, false. Skipped
            // elements don't count, so the first valid object is always the shown one.
            comment.isShow = !folded || comments.isEmpty();
            comments.add(comment);
        }
        return comments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commentId);
        dest.writeInt(gameId);
        dest.writeString(a1);
        dest.writeString(content);
        dest.writeInt(supportCount);
        dest.writeInt(downs);
        dest.writeInt(attitudeStatus);
        dest.writeParcelable(userSimpleInfo, flags);
        // The boolean is written as an int so the constructor can read it back with readInt.
        dest.writeInt(isShow ? 1 : 0);
    }

    public static final Creator<CommentEntry> CREATOR = new Creator<CommentEntry>() {
        @Override
        public CommentEntry createFromParcel(Parcel in) {
            return new CommentEntry(in);
        }

        @Override
        public CommentEntry[] newArray(int size) {
            return new CommentEntry[size];
        }
    };
}
