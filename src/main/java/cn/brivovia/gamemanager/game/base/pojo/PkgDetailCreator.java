/*
 * Rebuilds a PkgDetail from a Parcel via PkgDetail's parcel constructor, and allocates PkgDetail
 * arrays of the requested size when Android unparcels arrays.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class PkgDetailCreator implements Parcelable.Creator {
    PkgDetailCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PkgDetail(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PkgDetail[size];
    }
}
