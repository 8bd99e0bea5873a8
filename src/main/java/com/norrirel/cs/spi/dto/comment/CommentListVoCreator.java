/*
 * Supplies CommentListVo.CREATOR, building each instance from a Parcel through the package-private
 * constructor and allocating arrays of the requested size.
 */
package com.norrirel.cs.spi.dto.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentListVoCreator implements Parcelable.Creator<CommentListVo> {
    @Override
    public final CommentListVo createFromParcel(Parcel source) {
        return new CommentListVo(source);
    }

    @Override
    public final CommentListVo[] newArray(int size) {
        return new CommentListVo[size];
    }
}
