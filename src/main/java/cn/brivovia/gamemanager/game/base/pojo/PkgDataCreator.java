/*
 * Parcelable creator that rebuilds a PkgData by handing the Parcel to PkgData's parcel
 * constructor, and allocates PkgData arrays of the given size.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class PkgDataCreator implements Parcelable.Creator {
    PkgDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PkgData(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PkgData[size];
    }
}
