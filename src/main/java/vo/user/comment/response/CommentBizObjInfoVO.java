/*
 * Holds a commented object's type, id, icon URL, name and comment id, and flattens these fields
 * into a Parcel and back in one fixed order.
 */
package vo.user.comment.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 评论的详情信息。
 */
public class CommentBizObjInfoVO implements Parcelable {

    public int type;
    public int id;
    public String iconUrl;
    public String name;
    public int commentId;

    public CommentBizObjInfoVO() {
    }

    public static final Creator<CommentBizObjInfoVO> CREATOR = new CommentBizObjInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order must match the reading constructor exactly, since Parcel data carries
        // no field names.
        parcel.writeString(iconUrl);
        parcel.writeString(name);
        parcel.writeInt(commentId);
        parcel.writeInt(type);
        parcel.writeInt(id);
   }

    CommentBizObjInfoVO(Parcel in) {
        iconUrl = in.readString();
        name = in.readString();
        commentId = in.readInt();
        type = in.readInt();
        id = in.readInt();
    }
}
