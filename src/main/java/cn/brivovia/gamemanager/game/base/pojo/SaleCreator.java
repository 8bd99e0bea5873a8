/*
 * Parcelable creator that rebuilds a Sale by passing the Parcel to Sale's parcel constructor, and
 * allocates Sale arrays of the requested size.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class SaleCreator implements Parcelable.Creator {
    SaleCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Sale(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Sale[size];
    }
}
