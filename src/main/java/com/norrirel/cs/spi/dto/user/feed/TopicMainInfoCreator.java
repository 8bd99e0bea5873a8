/*
 * Rebuilds TopicMainInfo through its Parcel constructor; newArray returns a null-filled array of
 * the requested size.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicMainInfoCreator implements Parcelable.Creator<TopicMainInfo> {
    @Override
    public final TopicMainInfo createFromParcel(Parcel source) {
        return new TopicMainInfo(source);
    }

    @Override
    public final TopicMainInfo[] newArray(int size) {
        return new TopicMainInfo[size];
    }
}
