/*
 * Rebuilds GiftCondition objects from a Parcel through its Parcel constructor and allocates typed
 * GiftCondition arrays for Parcelable unmarshalling.
 */
package cn.brivovia.modules.guild.model.gift.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftConditionCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new GiftCondition(parcel);
    }

    public final Object[] newArray(int i) {
        return new GiftCondition[i];
    }
}
