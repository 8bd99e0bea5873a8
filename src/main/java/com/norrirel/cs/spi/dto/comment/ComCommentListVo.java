/*
 * Bundles a list of comments with NGPagination paging data for transfer through an Android Parcel,
 * writing the list first and the page second.
 */
package com.norrirel.cs.spi.dto.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.NGPagination;

import java.util.ArrayList;
import java.util.List;

public class ComCommentListVo implements Parcelable {

    /**
     * 评论列表
     */
    public List<ComCommentVO> list = new ArrayList<ComCommentVO>();

    /**
     * 分页
     */
    public NGPagination page;

    public ComCommentListVo() {
    }

    ComCommentListVo(Parcel in) {
        // readTypedList fills the list created by the field initialiser, using
        // ComCommentVO.CREATOR for each element; the list comes before page here, the reverse of
        // CommentListVo.
        in.readTypedList(list, ComCommentVO.CREATOR);
        page = in.readParcelable(NGPagination.class.getClassLoader());
    }

    public static final Creator<ComCommentListVo> CREATOR = new ComCommentListVoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeParcelable(page, flags);
    }

}
