/*
 * Parcelable creator that rebuilds an Op by passing the Parcel to Op's parcel constructor, and
 * allocates Op arrays of the requested size.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class OpCreator implements Parcelable.Creator {
    OpCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Op(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Op[size];
    }
}
