/*
 * Rebuilds FeedVideo through its Parcel constructor; newArray allocates a null-filled array.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedVideoCreator implements Parcelable.Creator<FeedVideo> {
    @Override
    public final FeedVideo createFromParcel(Parcel source) {
        return new FeedVideo(source);
    }

    @Override
    public final FeedVideo[] newArray(int size) {
        return new FeedVideo[size];
    }
}
