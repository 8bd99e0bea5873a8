/*
 * Serves as NGPkgDetail.CREATOR, rebuilding instances via the Parcel constructor and allocating
 * arrays whose entries start null.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;

/**
 * Parcel generation.
 */
final class NGPkgDetailCreator implements
        android.os.Parcelable.Creator<NGPkgDetail> {

    @Override
    public final NGPkgDetail createFromParcel(Parcel in) {
        return new NGPkgDetail(in);
    }

    @Override
    public final NGPkgDetail[] newArray(int size) {
        return new NGPkgDetail[size];
    }
}
