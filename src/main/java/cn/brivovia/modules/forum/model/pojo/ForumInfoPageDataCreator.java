/*
 * Rebuilds a ForumInfoPageData from a Parcel through that class's Parcel constructor, and
 * allocates ForumInfoPageData arrays of the requested size for Parcelable.Creator.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class ForumInfoPageDataCreator implements Parcelable.Creator {

    ForumInfoPageDataCreator() {
    }

    @Override
    public final ForumInfoPageData createFromParcel(Parcel parcel) {
        return new ForumInfoPageData(parcel);
    }

    @Override
    public final ForumInfoPageData[] newArray(int size) {
        return new ForumInfoPageData[size];
    }
}
