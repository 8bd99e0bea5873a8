/*
 * Parcelable creator that rebuilds a Rank by passing the Parcel to Rank's parcel constructor, and
 * allocates Rank arrays of the requested size.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class RankCreator implements Parcelable.Creator {
    RankCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Rank(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Rank[size];
    }
}
