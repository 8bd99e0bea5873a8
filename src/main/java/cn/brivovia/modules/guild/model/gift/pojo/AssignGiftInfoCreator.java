/*
 * Rebuilds AssignGiftInfo objects from a Parcel through its Parcel constructor and allocates typed
 * AssignGiftInfo arrays for Parcelable unmarshalling.
 */
package cn.brivovia.modules.guild.model.gift.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class AssignGiftInfoCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new AssignGiftInfo(parcel);
    }

    public final Object[] newArray(int i) {
        return new AssignGiftInfo[i];
    }
}
