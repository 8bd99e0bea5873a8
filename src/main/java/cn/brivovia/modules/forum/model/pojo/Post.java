/*
 * A thread reply. parse fills only the ids, author, time, message, floor and likes, and leaves
 * every other field at its default. writeToParcel writes all fields in a fixed order: the Comment,
 * Medal and Attachment lists go out as arrays, while messageList and honourInfos go out as typed
 * lists.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.modules.comment.pojo.HonourInfo;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A reply (post) of a thread.
 */
public class Post implements Parcelable {
    public static final Creator<Post> CREATOR = new PostCreator();

    public int tid;
    public int pid;
    /**
     * Holds the numeric author id from the JSON key "authorId". The name from the JSON key
     * "author" goes to authorName.
     */
    public int author;
    public String authorName;
    public int dateline;
    public int nowTime;
    public String message;
    public ArrayList<PostsThreadContent> messageList;
    public String groupTitle;
    public int floor;
    public int commentRemain;
    public int isMark;
    public int pageNum;
    public boolean jumpAnimation;
    public boolean isTemporary;
    public int banned;
    public int level;
    public int vipLevel;
    public String levelName;
    public int liked;
    public int likes;
    public int remarkUrl;
    public String portalId;
    public ArrayList<Comment> commentList;
    public ArrayList<Medal> medalList;
    public ArrayList<Attachment> attachmentList;
    public int attachment;
    public ArrayList<HonourInfo> honourInfos;

    /** Null for a null object; missing fields read as 0 or "". */
    public static Post parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Fields that parse does not touch, such as nowTime, messageList and commentList, stay 0,
        // false or null. For example, {"tid":9,"pid":2,"author":"a"} gives tid 9, pid 2,
        // authorName "a" and author 0.
        Post post = new Post();
        post.tid = json.optInt("tid");
        post.pid = json.optInt("pid");
        post.author = json.optInt("authorId");
        post.authorName = json.optString("author");
        post.dateline = json.optInt("dateline");
        post.message = json.optString("message");
        post.floor = json.optInt("floor");
        post.liked = json.optInt("liked");
        post.likes = json.optInt("likes");
        return post;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The order PostCreator reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tid);
        dest.writeInt(pid);
        dest.writeInt(author);
        dest.writeString(authorName);
        dest.writeInt(dateline);
        dest.writeInt(nowTime);
        dest.writeString(message);
        // writeTypedList writes a null list as -1.
        dest.writeTypedList(messageList);
        dest.writeString(groupTitle);
        dest.writeInt(floor);
        dest.writeInt(commentRemain);
        dest.writeInt(isMark);
        dest.writeInt(pageNum);
        // Booleans go out as a single byte, 1 or 0.
        dest.writeByte((byte) (jumpAnimation ? 1 : 0));
        dest.writeByte((byte) (isTemporary ? 1 : 0));
        dest.writeInt(banned);
        dest.writeInt(level);
        dest.writeInt(vipLevel);
        dest.writeString(levelName);
        dest.writeInt(liked);
        dest.writeInt(likes);
        dest.writeInt(remarkUrl);
        dest.writeString(portalId);
        // writeParcelableArray writes each element's class name before the element, and a null
        // list is written as a null array.
        dest.writeParcelableArray(commentList == null ? null : commentList.toArray(new Comment[0]), flags);
        dest.writeParcelableArray(medalList == null ? null : medalList.toArray(new Medal[0]), flags);
        dest.writeParcelableArray(attachmentList == null ? null : attachmentList.toArray(new Attachment[0]), flags);
        dest.writeInt(attachment);
        dest.writeTypedList(honourInfos);
    }
}
