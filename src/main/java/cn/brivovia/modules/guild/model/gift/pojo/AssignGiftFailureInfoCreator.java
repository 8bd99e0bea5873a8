/*
 * Rebuilds AssignGiftFailureInfo objects from a Parcel through its Parcel constructor and
 * allocates typed AssignGiftFailureInfo arrays for Parcelable unmarshalling.
 */
package cn.brivovia.modules.guild.model.gift.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class AssignGiftFailureInfoCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new AssignGiftFailureInfo(parcel);
    }

    public final Object[] newArray(int i) {
        return new AssignGiftFailureInfo[i];
    }
}
