/*
 * Creator Android uses to rebuild FeedCarefulChooseColumn: createFromParcel passes the Parcel to
 * its constructor, and newArray returns a null-filled array.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedCarefulChooseColumnCreator implements Parcelable.Creator<FeedCarefulChooseColumn> {
    @Override
    public final FeedCarefulChooseColumn createFromParcel(Parcel source) {
        return new FeedCarefulChooseColumn(source);
    }

    @Override
    public final FeedCarefulChooseColumn[] newArray(int size) {
        return new FeedCarefulChooseColumn[size];
    }
}
