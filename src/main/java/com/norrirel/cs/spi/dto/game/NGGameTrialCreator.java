/*
 * Serves as NGGameTrial.CREATOR: createFromParcel uses the Parcel constructor, and newArray
 * allocates an array with null entries.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;

/**
 * Parcel generation.
 */
final class NGGameTrialCreator implements
        android.os.Parcelable.Creator<NGGameTrial> {

    @Override
    public final NGGameTrial createFromParcel(Parcel in) {
        return new NGGameTrial(in);
    }

    @Override
    public final NGGameTrial[] newArray(int size) {
        return new NGGameTrial[size];
    }
}
