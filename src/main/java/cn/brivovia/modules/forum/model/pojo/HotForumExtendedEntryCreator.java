/*
 * Turns a Parcel into a HotForumExtendedEntry through that class's Parcel constructor, and
 * allocates HotForumExtendedEntry arrays of the requested size for Parcelable.Creator.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class HotForumExtendedEntryCreator implements Parcelable.Creator {

    HotForumExtendedEntryCreator() {
    }

    @Override
    public final HotForumExtendedEntry createFromParcel(Parcel parcel) {
        return new HotForumExtendedEntry(parcel);
    }

    @Override
    public final HotForumExtendedEntry[] newArray(int size) {
        return new HotForumExtendedEntry[size];
    }
}
