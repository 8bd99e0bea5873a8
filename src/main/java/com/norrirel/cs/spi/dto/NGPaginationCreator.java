/*
 * Supplies NGPagination.CREATOR, which is used when ComCommentListVo and CommentListVo read their
 * page field; it calls the Parcel constructor and allocates arrays.
 */
package com.norrirel.cs.spi.dto;

import android.os.Parcel;
import android.os.Parcelable;

final class NGPaginationCreator implements Parcelable.Creator<NGPagination> {
    @Override
    public final NGPagination createFromParcel(Parcel source) {
        return new NGPagination(source);
    }

    @Override
    public final NGPagination[] newArray(int size) {
        return new NGPagination[size];
    }
}
