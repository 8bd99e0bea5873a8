/*
 * Writes and reads nothing when parcelled. Its Parcel constructor ignores the parcel, so instances
 * rebuilt through CREATOR hold no state at all.
 */
package cn.brivovia.modules.guild.model.gift.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by GuildGiftInfoCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class GuildGiftInfo implements Parcelable {
    public static final Parcelable.Creator<GuildGiftInfo> CREATOR = new GuildGiftInfoCreator();

    public GuildGiftInfo() {
    }

    GuildGiftInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
