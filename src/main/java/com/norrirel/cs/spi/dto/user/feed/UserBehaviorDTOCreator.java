/*
 * Rebuilds UserBehaviorDTO through its package-private Parcel constructor, reachable because this
 * class is in the same package; newArray returns a null-filled array.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

final class UserBehaviorDTOCreator implements Parcelable.Creator<UserBehaviorDTO> {
    @Override
    public final UserBehaviorDTO createFromParcel(Parcel source) {
        return new UserBehaviorDTO(source);
    }

    @Override
    public final UserBehaviorDTO[] newArray(int size) {
        return new UserBehaviorDTO[size];
    }
}
