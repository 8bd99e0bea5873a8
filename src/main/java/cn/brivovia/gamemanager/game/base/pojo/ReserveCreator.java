/*
 * Rebuilds a Reserve from a Parcel through Reserve's parcel constructor, and allocates Reserve
 * arrays of the requested size for Android's unparcelling.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class ReserveCreator implements Parcelable.Creator {
    ReserveCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Reserve(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Reserve[size];
    }
}
