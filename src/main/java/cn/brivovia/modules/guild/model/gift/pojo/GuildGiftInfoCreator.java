/*
 * Rebuilds GuildGiftInfo objects from a Parcel through its Parcel constructor and allocates typed
 * GuildGiftInfo arrays for Parcelable unmarshalling.
 */
package cn.brivovia.modules.guild.model.gift.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GuildGiftInfoCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new GuildGiftInfo(in);
    }

    public final Object[] newArray(int size) {
        return new GuildGiftInfo[size];
    }
}
