/*
 * Parcelable creator that rebuilds a Gift by passing the Parcel to Gift's parcel constructor, and
 * allocates Gift arrays of the requested size.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftCreator implements Parcelable.Creator {
    GiftCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Gift(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Gift[size];
    }
}
