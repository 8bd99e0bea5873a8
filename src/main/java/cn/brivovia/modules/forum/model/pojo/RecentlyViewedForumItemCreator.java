/*
 * Rebuilds a RecentlyViewedForumItem from a Parcel through that class's Parcel constructor, and
 * allocates RecentlyViewedForumItem arrays of the requested size for Parcelable.Creator.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class RecentlyViewedForumItemCreator implements Parcelable.Creator {

    RecentlyViewedForumItemCreator() {
    }

    @Override
    public final RecentlyViewedForumItem createFromParcel(Parcel parcel) {
        return new RecentlyViewedForumItem(parcel);
    }

    @Override
    public final RecentlyViewedForumItem[] newArray(int size) {
        return new RecentlyViewedForumItem[size];
    }
}
