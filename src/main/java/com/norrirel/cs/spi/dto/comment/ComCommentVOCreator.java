/*
 * Supplies ComCommentVO.CREATOR, which both comment list classes pass to readTypedList to rebuild
 * each element; it calls the Parcel constructor and allocates arrays.
 */
package com.norrirel.cs.spi.dto.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class ComCommentVOCreator implements Parcelable.Creator<ComCommentVO> {
    @Override
    public final ComCommentVO createFromParcel(Parcel source) {
        return new ComCommentVO(source);
    }

    @Override
    public final ComCommentVO[] newArray(int size) {
        return new ComCommentVO[size];
    }
}
