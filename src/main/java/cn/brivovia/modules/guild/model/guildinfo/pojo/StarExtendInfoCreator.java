/*
 * Rebuilds StarExtendInfo objects through its protected Parcel constructor and allocates typed
 * StarExtendInfo arrays for Parcelable unmarshalling.
 */
package cn.brivovia.modules.guild.model.guildinfo.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class StarExtendInfoCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new StarExtendInfo(in);
    }

    public final Object[] newArray(int size) {
        return new StarExtendInfo[size];
    }
}
