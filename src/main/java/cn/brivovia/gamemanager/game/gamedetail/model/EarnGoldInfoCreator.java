/*
 * Rebuilds an EarnGoldInfo from a Parcel through its Parcel constructor, and allocates typed
 * EarnGoldInfo arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class EarnGoldInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new EarnGoldInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EarnGoldInfo[size];
    }
}
