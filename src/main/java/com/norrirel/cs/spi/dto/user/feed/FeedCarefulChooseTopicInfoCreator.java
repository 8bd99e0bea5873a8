/*
 * Creator that rebuilds FeedCarefulChooseTopicInfo from a Parcel through its Parcel constructor;
 * newArray returns an array of nulls of the given size.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedCarefulChooseTopicInfoCreator implements Parcelable.Creator<FeedCarefulChooseTopicInfo> {
    @Override
    public final FeedCarefulChooseTopicInfo createFromParcel(Parcel source) {
        return new FeedCarefulChooseTopicInfo(source);
    }

    @Override
    public final FeedCarefulChooseTopicInfo[] newArray(int size) {
        return new FeedCarefulChooseTopicInfo[size];
    }
}
