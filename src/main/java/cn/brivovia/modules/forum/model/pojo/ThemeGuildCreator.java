/*
 * Turns a Parcel into a ThemeGuild through ThemeGuild's Parcel constructor, and allocates
 * ThemeGuild arrays of the requested size.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class ThemeGuildCreator implements Parcelable.Creator {

    ThemeGuildCreator() {
    }

    @Override
    public final ThemeGuild createFromParcel(Parcel parcel) {
        return new ThemeGuild(parcel);
    }

    @Override
    public final ThemeGuild[] newArray(int size) {
        return new ThemeGuild[size];
    }
}
