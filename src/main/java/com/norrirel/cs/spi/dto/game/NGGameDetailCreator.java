/*
 * Serves as NGGameDetail.CREATOR: createFromParcel calls the Parcel constructor, and newArray
 * allocates an array with null entries.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;

/**
 * Parcel generation.
 */
final class NGGameDetailCreator implements android.os.Parcelable.Creator<NGGameDetail> {

    @Override
    public final NGGameDetail createFromParcel(Parcel in) {
        return new NGGameDetail(in);
    }

    @Override
    public final NGGameDetail[] newArray(int size) {
        return new NGGameDetail[size];
    }
}
