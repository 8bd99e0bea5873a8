/*
 * Creator used through TrialGameAccount.CREATOR. It hands each Parcel to the package-private
 * constructor and makes typed arrays of the requested size for Parcel.
 */
package com.norrirel.cs.spi.dto.game.trial;

import android.os.Parcel;
import android.os.Parcelable;

final class TrialGameAccountCreator implements Parcelable.Creator {

    TrialGameAccountCreator() { }

    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        return new TrialGameAccount(paramParcel);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new TrialGameAccount[paramInt];
    }
}
