/*
 * Rebuilds a GiftInfo from a Parcel through its Parcel constructor, and allocates typed GiftInfo
 * arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GiftInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GiftInfo[size];
    }
}
