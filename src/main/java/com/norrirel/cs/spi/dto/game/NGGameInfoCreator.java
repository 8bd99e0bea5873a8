/*
 * Serves as NGGameInfo.CREATOR, delegating to the Parcel constructor and allocating arrays whose
 * entries start null.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;

/**
 * Parcel generation.
 */
final class NGGameInfoCreator implements android.os.Parcelable.Creator<NGGameInfo> {

    @Override
    public final NGGameInfo createFromParcel(Parcel in) {
        return new NGGameInfo(in);
    }

    @Override
    public final NGGameInfo[] newArray(int size) {
        return new NGGameInfo[size];
    }
}
