/*
 * Rebuilds TrialGameActivityStatus instances from a Parcel through the package-private
 * constructor, and allocates arrays of that type when Parcel needs them.
 */
package com.norrirel.cs.spi.dto.game.trial;

import android.os.Parcel;
import android.os.Parcelable;

final class TrialGameActivityStatusCreator implements Parcelable.Creator {

    TrialGameActivityStatusCreator() { }

    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        return new TrialGameActivityStatus(paramParcel);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new TrialGameActivityStatus[paramInt];
    }
}
