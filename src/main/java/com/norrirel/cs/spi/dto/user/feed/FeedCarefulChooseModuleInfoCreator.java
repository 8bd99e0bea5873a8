/*
 * Creator that rebuilds FeedCarefulChooseModuleInfo from a Parcel through its Parcel constructor;
 * newArray returns an array of nulls of the given size.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedCarefulChooseModuleInfoCreator implements Parcelable.Creator<FeedCarefulChooseModuleInfo> {
    @Override
    public final FeedCarefulChooseModuleInfo createFromParcel(Parcel source) {
        return new FeedCarefulChooseModuleInfo(source);
    }

    @Override
    public final FeedCarefulChooseModuleInfo[] newArray(int size) {
        return new FeedCarefulChooseModuleInfo[size];
    }
}
