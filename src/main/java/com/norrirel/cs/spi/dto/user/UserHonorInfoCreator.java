/*
 * Rebuilds UserHonorInfo from a Parcel and sizes arrays of it. It is the CREATOR passed to
 * readTypedList for honor lists.
 */
package com.norrirel.cs.spi.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

final class UserHonorInfoCreator implements Parcelable.Creator {

    UserHonorInfoCreator() { }

    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        return new UserHonorInfo(paramParcel);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new UserHonorInfo[paramInt];
    }
}
