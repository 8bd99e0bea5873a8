/*
 * Describes a quoted comment (its deleted flag, author, id and text) and serialises it through an
 * Android Parcel; ComCommentVO nests it as quoteCommentInfo.
 */
package com.norrirel.cs.spi.dto.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.user.UserSimpleInfo;

public class ComQuoteCommentInfo implements Parcelable {

    /**
     * 是否已经被删除
     */
    public boolean isDeleted;

    /**
     * 简单的用户信息
     */
    public UserSimpleInfo userSimpleInfo;

    public int id;

    /**
     * 评论
     */
    public String comment;

    public ComQuoteCommentInfo() {
    }

    ComQuoteCommentInfo(Parcel in) {
        // The read order matches writeToParcel: the deleted flag as an int (nonzero means true),
        // the nested author via UserSimpleInfo's class loader, then the id, then the comment text.
        isDeleted = (in.readInt() != 0);
        userSimpleInfo = in.readParcelable(UserSimpleInfo.class.getClassLoader());
        id = in.readInt();
        comment = in.readString();
    }

    public static final Creator<ComQuoteCommentInfo> CREATOR = new ComQuoteCommentInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isDeleted ? 1 : 0);
        dest.writeParcelable(userSimpleInfo, flags);
        dest.writeInt(id);
        dest.writeString(comment);
    }

}
