/*
 * Serves as NGPkgBase.CREATOR, rebuilding instances through the Parcel constructor and allocating
 * arrays whose entries start null.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;

/**
 * Parcel generation.
 */
final class NGPkgBaseCreator implements
        android.os.Parcelable.Creator<NGPkgBase> {

    @Override
    public final NGPkgBase createFromParcel(Parcel in) {
        return new NGPkgBase(in);
    }

    @Override
    public final NGPkgBase[] newArray(int size) {
        return new NGPkgBase[size];
    }
}
