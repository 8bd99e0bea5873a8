/*
 * Backs the Parcelable creator for AddCommentVO, handing each incoming Parcel to AddCommentVO's
 * Parcel constructor and allocating arrays of the requested size.
 */
package com.norrirel.cs.spi.dto.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class AddCommentVOCreator implements Parcelable.Creator<AddCommentVO> {
    @Override
    public final AddCommentVO createFromParcel(Parcel source) {
        return new AddCommentVO(source);
    }

    @Override
    public final AddCommentVO[] newArray(int size) {
        return new AddCommentVO[size];
    }
}
