/*
 * Serves as NGPkgData.CREATOR: createFromParcel calls the Parcel constructor, and newArray
 * allocates arrays whose entries start null.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;

/**
 * Parcel generation.
 */
final class NGPkgDataCreator implements
        android.os.Parcelable.Creator<NGPkgData> {

    @Override
    public final NGPkgData createFromParcel(Parcel in) {
        return new NGPkgData(in);
    }

    @Override
    public final NGPkgData[] newArray(int size) {
        return new NGPkgData[size];
    }
}
