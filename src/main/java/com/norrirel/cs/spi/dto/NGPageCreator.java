/*
 * Rebuilds NGPage instances from a Parcel by passing it to NGPage's Parcel constructor, and
 * allocates NGPage arrays of the requested length.
 */
package com.norrirel.cs.spi.dto;

import android.os.Parcel;
import android.os.Parcelable;

final class NGPageCreator implements Parcelable.Creator<NGPage> {
    @Override
    public final NGPage createFromParcel(Parcel source) {
        return new NGPage(source);
    }

    @Override
    public final NGPage[] newArray(int size) {
        return new NGPage[size];
    }
}
