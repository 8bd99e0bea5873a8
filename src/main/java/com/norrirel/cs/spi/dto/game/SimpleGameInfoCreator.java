/*
 * createFromParcel passes the Parcel to the SimpleGameInfo Parcel constructor, and newArray
 * returns a SimpleGameInfo array of the given size whose entries start null.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;

/**
 * Parcel generation.
 */
final class SimpleGameInfoCreator implements android.os.Parcelable.Creator<SimpleGameInfo> {

    @Override
    public final SimpleGameInfo createFromParcel(Parcel parcel) {
        return new SimpleGameInfo(parcel);
    }

    @Override
    public final SimpleGameInfo[] newArray(int size) {
        return new SimpleGameInfo[size];
    }
}
