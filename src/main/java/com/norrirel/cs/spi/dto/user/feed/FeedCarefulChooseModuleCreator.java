/*
 * Creator for FeedCarefulChooseModule: createFromParcel goes through the package-private Parcel
 * constructor, which reads module info and then topic info, and newArray allocates empty slots.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedCarefulChooseModuleCreator implements Parcelable.Creator<FeedCarefulChooseModule> {
    @Override
    public final FeedCarefulChooseModule createFromParcel(Parcel source) {
        return new FeedCarefulChooseModule(source);
    }

    @Override
    public final FeedCarefulChooseModule[] newArray(int size) {
        return new FeedCarefulChooseModule[size];
    }
}
