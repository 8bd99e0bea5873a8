/*
 * Rebuilds FeedCarefulChooseList by passing the Parcel to its constructor; newArray allocates a
 * null-filled array of the requested size.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedCarefulChooseListCreator implements Parcelable.Creator<FeedCarefulChooseList> {
    @Override
    public final FeedCarefulChooseList createFromParcel(Parcel source) {
        return new FeedCarefulChooseList(source);
    }

    @Override
    public final FeedCarefulChooseList[] newArray(int size) {
        return new FeedCarefulChooseList[size];
    }
}
