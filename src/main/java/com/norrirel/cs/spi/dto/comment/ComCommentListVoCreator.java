/*
 * Supplies ComCommentListVo.CREATOR, passing each Parcel to the package-private constructor that
 * reads the comment list and page, and allocating arrays of the requested size.
 */
package com.norrirel.cs.spi.dto.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class ComCommentListVoCreator implements Parcelable.Creator<ComCommentListVo> {
    @Override
    public final ComCommentListVo createFromParcel(Parcel source) {
        return new ComCommentListVo(source);
    }

    @Override
    public final ComCommentListVo[] newArray(int size) {
        return new ComCommentListVo[size];
    }
}
