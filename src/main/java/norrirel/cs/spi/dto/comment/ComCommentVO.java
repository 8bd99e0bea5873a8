/*
 * Comment record that can be sent in an Android Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order and with the same types, because the parcel
 * holds only the values and no field names. The nested user, quote and business objects are
 * parcelables in their own right, and the CREATOR reads them back with their own class loaders.
 */
package norrirel.cs.spi.dto.comment;

import norrirel.cs.spi.dto.user.UserSimpleInfo;

import android.os.Parcel;
import android.os.Parcelable;

import vo.user.comment.response.CommentBizObjInfoVO;

public class ComCommentVO implements Parcelable {
    public int score;// 评分
    public UserSimpleInfo userSimpleInfo;// 回复人简要信息
    public int isRecommend;
    public int supportCount;// 支持数
    public int id;// 评论id
    public boolean hasSupported;// 当前用户是否支持了该评论
    public String createTime;// 评论创建时间
    public int replyCount;// 评论回复数
    public ComQuoteCommentInfo quoteCommentInfo;// 引用评论的简要信息
    public int attitudeStatus;
    public CommentBizObjInfoVO bizObjInfo;// 业务简要信息,可以为null
    public int isUserRecommend;// 是否推荐，用户设置
    public int downs;//不支持的次数
    public String comment;//主要的评论内容

    public ComCommentVO() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the layout of the parcel; reordering, adding or removing a write
        // without the same change in the Parcel constructor shifts every later read.
        dest.writeInt(this.score);
        // writeParcelable records a null marker for a null object, so null nested objects, such as
        // bizObjInfo, come back as null.
        dest.writeParcelable(this.userSimpleInfo, flags);
        dest.writeInt(this.isRecommend);
        dest.writeInt(this.supportCount);
        dest.writeInt(this.id);
        // The boolean is stored as an int, 1 or 0, and read back as true for any nonzero value.
        dest.writeInt(this.hasSupported ? 1 : 0);
        dest.writeString(this.createTime);
        dest.writeInt(this.replyCount);
        dest.writeParcelable(this.quoteCommentInfo, flags);
        dest.writeInt(this.attitudeStatus);
        dest.writeParcelable(this.bizObjInfo, flags);
        dest.writeInt(this.isUserRecommend);
        dest.writeInt(this.downs);
        dest.writeString(this.comment);
    }

    /**
     * Package-private, so only ComCommentVOCreator builds instances from a parcel; each read
     * mirrors the write at the same position.
     */
    ComCommentVO(Parcel in) {
        this.score = in.readInt();
        // The nested class's own loader is passed so the nested object's class can be found when
        // it is read.
        this.userSimpleInfo = in.readParcelable(UserSimpleInfo.class.getClassLoader());
        this.isRecommend = in.readInt();
        this.supportCount = in.readInt();
        this.id = in.readInt();
        this.hasSupported = in.readInt() != 0;
        this.createTime = in.readString();
        this.replyCount = in.readInt();
        this.quoteCommentInfo = in.readParcelable(ComQuoteCommentInfo.class.getClassLoader());
        this.attitudeStatus = in.readInt();
        this.bizObjInfo = in.readParcelable(CommentBizObjInfoVO.class.getClassLoader());
        this.isUserRecommend = in.readInt();
        this.downs = in.readInt();
        this.comment = in.readString();
    }

    /**
     * Android finds this through the public static field named CREATOR when it rebuilds parcels.
     */
    public static final Creator<ComCommentVO> CREATOR = new ComCommentVOCreator();
}
