/*
 * Turns a Parcel into a Moderator through Moderator's Parcel constructor, and allocates Moderator
 * arrays of the requested size for Parcelable.Creator.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class ModeratorCreator implements Parcelable.Creator {
    ModeratorCreator() {
    }

    @Override
    public final Moderator createFromParcel(Parcel parcel) {
        return new Moderator(parcel);
    }

    @Override
    public final Moderator[] newArray(int size) {
        return new Moderator[size];
    }
}
