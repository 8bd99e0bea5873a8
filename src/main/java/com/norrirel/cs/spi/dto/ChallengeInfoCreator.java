/*
 * Backs ChallengeInfo.CREATOR, which is used when AegisReq reads its nested challenge; it
 * delegates to the package-private Parcel constructor and allocates arrays of the requested size.
 */
package com.norrirel.cs.spi.dto;

import android.os.Parcel;
import android.os.Parcelable;

final class ChallengeInfoCreator implements Parcelable.Creator<ChallengeInfo> {
    @Override
    public final ChallengeInfo createFromParcel(Parcel source) {
        return new ChallengeInfo(source);
    }

    @Override
    public final ChallengeInfo[] newArray(int size) {
        return new ChallengeInfo[size];
    }
}
