/*
 * Creator for FeedVideoReSource: createFromParcel hands the Parcel to its constructor, and
 * newArray allocates a null-filled array.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedVideoReSourceCreator implements Parcelable.Creator<FeedVideoReSource> {
    @Override
    public final FeedVideoReSource createFromParcel(Parcel source) {
        return new FeedVideoReSource(source);
    }

    @Override
    public final FeedVideoReSource[] newArray(int size) {
        return new FeedVideoReSource[size];
    }
}
