/*
 * Parcelable holding a new comment's id and its text, written as an int and then a string. Reading
 * back must keep that order, and CREATOR gives Android an AddCommentVOCreator to rebuild
 * instances.
 */
package com.norrirel.cs.spi.dto.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment as it was added.
 */
public class AddCommentVO implements Parcelable {

    // 新评论ID
    public int commentId;

    // 评论内容
    public String comment;

    public AddCommentVO() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    AddCommentVO(Parcel in) {
        commentId = in.readInt();
        comment = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commentId);
        dest.writeString(comment);
    }

    public static final Creator<AddCommentVO> CREATOR = new AddCommentVOCreator();
}
