/*
 * Rebuilds PrizeInfo objects from a Parcel through its Parcel constructor and allocates typed
 * PrizeInfo arrays.
 */
package cn.brivovia.modules.guild.model.gift.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class PrizeInfoCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new PrizeInfo(parcel);
    }

    public final Object[] newArray(int i) {
        return new PrizeInfo[i];
    }
}
