/*
 * Rebuilds a StatRank from a Parcel via StatRank's parcel constructor, and allocates StatRank
 * arrays of the requested size when Android unparcels arrays.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class StatRankCreator implements Parcelable.Creator {
    StatRankCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new StatRank(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StatRank[size];
    }
}
