/*
 * Rebuilds NGState objects from a Parcel through NGState's Parcel constructor and allocates
 * NGState arrays of the requested size.
 */
package com.norrirel.cs.spi.dto;

import android.os.Parcel;
import android.os.Parcelable;

final class NGStateCreator implements Parcelable.Creator<NGState> {
    @Override
    public final NGState createFromParcel(Parcel source) {
        return new NGState(source);
    }

    @Override
    public final NGState[] newArray(int size) {
        return new NGState[size];
    }
}
