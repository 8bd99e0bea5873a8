/*
 * Rebuilds TrailGameAccount objects from a Parcel through that class's Parcel constructor, and
 * allocates typed arrays of it when the Android Parcel code asks for them.
 */
package com.norrirel.cs.spi.dto.game.trail;

import android.os.Parcel;
import android.os.Parcelable;

final class TrailGameAccountCreator implements Parcelable.Creator {

    TrailGameAccountCreator() { }

    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        return new TrailGameAccount(paramParcel);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new TrailGameAccount[paramInt];
    }
}
