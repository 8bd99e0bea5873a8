/*
 * Represents one comment with its author, vote counts, flags, score, optional quoted comment,
 * timestamp, text and business object, and flattens all of it into an Android Parcel.
 * ComCommentListVo and CommentListVo carry lists of these through ComCommentVO.CREATOR. The Parcel
 * constructor and writeToParcel walk the fields in one shared order, with three nested Parcelables
 * interleaved among the ints and strings.
 */
package com.norrirel.cs.spi.dto.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.user.UserSimpleInfo;

import vo.user.comment.response.CommentBizObjInfoVO;

public class ComCommentVO implements Parcelable {

    /**
     * 评论人
     */
    public UserSimpleInfo userSimpleInfo;

    /**
     * 对评论的态度
     */
    public int attitudeStatus;

    /**
     * 评论id
     */
    public int id;

    /**
     * 追评数量
     */
    public int replyCount;

    public int isRecommend;

    public int isTop;

    public int isUserRecommend;

    /**
     * 支持(赞)数量
     */
    public int supportCount;

    /**
     * 评分
     */
    public int score;

    /**
     * 引用评论数据
     */
    public ComQuoteCommentInfo quoteCommentInfo;

    /**
     * 反对(踩)数量
     */
    public int downs;

    /**
     * 是否已赞
     */
    public boolean hasSupported;

    /**
     * 评论时间
     */
    public String createTime;

    /**
     * 评论内容
     */
    public String comment;

    /**
     * 业务信息
     */
    public CommentBizObjInfoVO bizObjInfo;

    public ComCommentVO() {
    }

    ComCommentVO(Parcel in) {
        // Each nested Parcelable is read with its own class's loader so its CREATOR can be found;
        // a null author, quote or bizObjInfo written by writeToParcel reads back as null.
        userSimpleInfo = in.readParcelable(UserSimpleInfo.class.getClassLoader());

        attitudeStatus = in.readInt();

        id = in.readInt();

        replyCount = in.readInt();

        isRecommend = in.readInt();

        isTop = in.readInt();

        isUserRecommend = in.readInt();

        supportCount = in.readInt();

        score = in.readInt();

        quoteCommentInfo = in.readParcelable(ComQuoteCommentInfo.class.getClassLoader());

        downs = in.readInt();

        // hasSupported is the only boolean and travels as an int: 1 or 0 on write, with any
        // nonzero value meaning true on read.
        hasSupported = (in.readInt() != 0);

        createTime = in.readString();

        comment = in.readString();

        bizObjInfo = in.readParcelable(CommentBizObjInfoVO.class.getClassLoader());

    }

    public static final Creator<ComCommentVO> CREATOR = new ComCommentVOCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the constructor field for field; adding a field to only one of the two methods
     * shifts everything after it, so downs would be read as hasSupported.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userSimpleInfo, flags);

        dest.writeInt(attitudeStatus);

        dest.writeInt(id);

        dest.writeInt(replyCount);

        dest.writeInt(isRecommend);

        dest.writeInt(isTop);

        dest.writeInt(isUserRecommend);

        dest.writeInt(supportCount);

        dest.writeInt(score);

        dest.writeParcelable(quoteCommentInfo, flags);

        dest.writeInt(downs);

        dest.writeInt(hasSupported ? 1 : 0);

        dest.writeString(createTime);

        dest.writeString(comment);

        dest.writeParcelable(bizObjInfo, flags);

    }

}
