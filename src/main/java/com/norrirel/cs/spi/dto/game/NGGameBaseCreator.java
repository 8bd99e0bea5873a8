/*
 * Rebuilds NGGameBase from a Parcel through its package-private constructor and allocates
 * NGGameBase arrays for CREATOR.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;

/**
 * Parcel generation.
 */
final class NGGameBaseCreator implements android.os.Parcelable.Creator<NGGameBase> {

    @Override
    public final NGGameBase createFromParcel(Parcel in) {
        return new NGGameBase(in);
    }

    @Override
    public final NGGameBase[] newArray(int size) {
        // New array entries start null.
        return new NGGameBase[size];
    }
}
