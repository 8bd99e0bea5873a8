/*
 * Supplies ComQuoteCommentInfo.CREATOR, which is used when ComCommentVO reads its quoted comment;
 * it delegates to the Parcel constructor and allocates arrays of the requested size.
 */
package com.norrirel.cs.spi.dto.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class ComQuoteCommentInfoCreator implements Parcelable.Creator<ComQuoteCommentInfo> {
    @Override
    public final ComQuoteCommentInfo createFromParcel(Parcel source) {
        return new ComQuoteCommentInfo(source);
    }

    @Override
    public final ComQuoteCommentInfo[] newArray(int size) {
        return new ComQuoteCommentInfo[size];
    }
}
