/*
 * Rebuilds a LiveInfo from a Parcel through its Parcel constructor, and allocates typed LiveInfo
 * arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new LiveInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LiveInfo[size];
    }
}
