/*
 * Rebuilds DiscoveryItemModel objects from a Parcel through its Parcel constructor, and allocates
 * typed DiscoveryItemModel arrays of the requested size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class DiscoveryItemModelCreator implements Parcelable.Creator {
    DiscoveryItemModelCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DiscoveryItemModel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DiscoveryItemModel[size];
    }
}
