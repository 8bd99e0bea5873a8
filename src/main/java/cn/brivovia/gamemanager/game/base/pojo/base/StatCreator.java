/*
 * Rebuilds a Stat from a Parcel through Stat's package-private parcel constructor, and allocates
 * Stat arrays; it backs Stat.CREATOR.
 */
package cn.brivovia.gamemanager.game.base.pojo.base;

import android.os.Parcel;
import android.os.Parcelable;

final class StatCreator implements Parcelable.Creator {
    StatCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Stat(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Stat[size];
    }
}
