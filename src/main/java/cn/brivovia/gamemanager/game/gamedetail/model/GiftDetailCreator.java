/*
 * Rebuilds a GiftDetail from a Parcel through its Parcel constructor, and allocates typed
 * GiftDetail arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GiftDetail(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GiftDetail[size];
    }
}
