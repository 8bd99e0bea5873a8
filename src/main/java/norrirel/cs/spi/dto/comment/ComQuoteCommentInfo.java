/*
 * Quoted-comment summary that can be sent in a Parcel; writeToParcel and the Parcel constructor
 * must keep the same order: the deleted flag as an int, the id, the nested user info, then the
 * text.
 */
package norrirel.cs.spi.dto.comment;

import norrirel.cs.spi.dto.user.UserSimpleInfo;

import android.os.Parcel;
import android.os.Parcelable;

public class ComQuoteCommentInfo implements Parcelable {
    public boolean isDeleted;// 引用评论是否被删除
    public int id;// 引用评论id
    public UserSimpleInfo userSimpleInfo;// 评论用户的简要信息
    public String comment;// 引用评论的评论内容
    public ComQuoteCommentInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: isDeleted true is written as 1, and readInt() != 0 turns it back into true.
        dest.writeInt(this.isDeleted ? 1 : 0);
        dest.writeInt(this.id);
        dest.writeParcelable(this.userSimpleInfo, flags);
        dest.writeString(this.comment);
    }

    ComQuoteCommentInfo(Parcel in) {
        this.isDeleted = in.readInt() != 0;
        this.id = in.readInt();
        this.userSimpleInfo = in.readParcelable(UserSimpleInfo.class.getClassLoader());
        this.comment = in.readString();
    }

    public static final Creator<ComQuoteCommentInfo> CREATOR = new ComQuoteCommentInfoCreator();
}
