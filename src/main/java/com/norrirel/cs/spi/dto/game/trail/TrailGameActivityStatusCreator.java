/*
 * Creator behind TrailGameActivityStatus.CREATOR: it rebuilds each instance through the
 * package-private Parcel constructor and allocates arrays of that type for Parcel.
 */
package com.norrirel.cs.spi.dto.game.trail;

import android.os.Parcel;
import android.os.Parcelable;

final class TrailGameActivityStatusCreator implements Parcelable.Creator {

    TrailGameActivityStatusCreator() { }

    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        return new TrailGameActivityStatus(paramParcel);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new TrailGameActivityStatus[paramInt];
    }
}
