/*
 * createFromParcel passes the Parcel to the NGGameTrialWays Parcel constructor, and newArray
 * returns an array of that type whose entries start null.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;

/**
 * Parcel generation.
 */
final class NGGameTrialWaysCreator implements
        android.os.Parcelable.Creator<NGGameTrialWays> {

    @Override
    public final NGGameTrialWays createFromParcel(Parcel in) {
        return new NGGameTrialWays(in);
    }

    @Override
    public final NGGameTrialWays[] newArray(int size) {
        return new NGGameTrialWays[size];
    }
}
