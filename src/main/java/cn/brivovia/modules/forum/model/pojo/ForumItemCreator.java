/*
 * Turns a Parcel into a ForumItem through ForumItem's Parcel constructor, and allocates ForumItem
 * arrays of the requested size for Parcelable.Creator.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class ForumItemCreator implements Parcelable.Creator {

    ForumItemCreator() {
    }

    @Override
    public final ForumItem createFromParcel(Parcel parcel) {
        return new ForumItem(parcel);
    }

    @Override
    public final ForumItem[] newArray(int size) {
        return new ForumItem[size];
    }
}
