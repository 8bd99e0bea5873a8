/*
 * Pairs NGPagination paging data with a list of ComCommentVO entries and sends both through an
 * Android Parcel, page first and list second.
 */
package com.norrirel.cs.spi.dto.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.NGPagination;

import java.util.ArrayList;
import java.util.List;

public class CommentListVo implements Parcelable {

    /**
     * 分页
     */
    public NGPagination page;

    /**
     * 评论列表
     */
    public List<ComCommentVO> list = new ArrayList<ComCommentVO>();

    public CommentListVo() {
    }

    /**
     * The order is page then list, the opposite of ComCommentListVo, so neither class can read the
     * other's parcels; readTypedList fills the initialised list in place.
     */
    CommentListVo(Parcel in) {
        page = in.readParcelable(NGPagination.class.getClassLoader());
        in.readTypedList(list, ComCommentVO.CREATOR);
    }

    public static final Creator<CommentListVo> CREATOR = new CommentListVoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(page, flags);
        dest.writeTypedList(list);
    }

}
