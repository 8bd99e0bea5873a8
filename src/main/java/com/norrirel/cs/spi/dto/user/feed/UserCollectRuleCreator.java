/*
 * Android's Creator for UserCollectRule: createFromParcel reads one through the Parcel
 * constructor, and newArray allocates a null-filled array of the given size.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCollectRuleCreator implements Parcelable.Creator<UserCollectRule> {
    @Override
    public final UserCollectRule createFromParcel(Parcel source) {
        return new UserCollectRule(source);
    }

    @Override
    public final UserCollectRule[] newArray(int size) {
        return new UserCollectRule[size];
    }
}
