/*
 * Rebuilds UserSimpleInfo through its Parcel constructor. readParcelable in the feed types reaches
 * it through the CREATOR field.
 */
package com.norrirel.cs.spi.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

final class UserSimpleInfoCreator implements Parcelable.Creator {

    UserSimpleInfoCreator() { }

    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        return new UserSimpleInfo(paramParcel);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new UserSimpleInfo[paramInt];
    }
}
