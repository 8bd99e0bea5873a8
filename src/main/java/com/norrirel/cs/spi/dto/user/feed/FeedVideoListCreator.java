/*
 * Creator for FeedVideoList: createFromParcel calls its Parcel constructor, and newArray returns a
 * null-filled array.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedVideoListCreator implements Parcelable.Creator<FeedVideoList> {
    @Override
    public final FeedVideoList createFromParcel(Parcel source) {
        return new FeedVideoList(source);
    }

    @Override
    public final FeedVideoList[] newArray(int size) {
        return new FeedVideoList[size];
    }
}
