/*
 * Creator that rebuilds UserMemberInfo through its package-private Parcel constructor and sizes
 * arrays of it for Parcel.
 */
package com.norrirel.cs.spi.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

final class UserMemberInfoCreator implements Parcelable.Creator {

    UserMemberInfoCreator() { }

    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        return new UserMemberInfo(paramParcel);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new UserMemberInfo[paramInt];
    }
}
