/*
 * Rebuilds a PkgBase from a Parcel through PkgBase's parcel constructor, and allocates PkgBase
 * arrays of the requested size for Android's unparcelling.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class PkgBaseCreator implements Parcelable.Creator {
    PkgBaseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PkgBase(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PkgBase[size];
    }
}
