/*
 * Creator for AttentionSimpleUser. FeedCarefulChooseColumn also reaches it when reading its
 * attention list with readTypedList.
 */
package com.norrirel.cs.spi.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

final class AttentionSimpleUserCreator implements Parcelable.Creator {

    AttentionSimpleUserCreator() { }

    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        return new AttentionSimpleUser(paramParcel);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new AttentionSimpleUser[paramInt];
    }
}
