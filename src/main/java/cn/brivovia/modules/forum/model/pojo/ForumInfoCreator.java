/*
 * Turns a Parcel into a ForumInfo through ForumInfo's Parcel constructor, and allocates ForumInfo
 * arrays of the requested size for Parcelable.Creator.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class ForumInfoCreator implements Parcelable.Creator {

    ForumInfoCreator() {
    }

    @Override
    public final ForumInfo createFromParcel(Parcel parcel) {
        return new ForumInfo(parcel);
    }

    @Override
    public final ForumInfo[] newArray(int size) {
        return new ForumInfo[size];
    }
}
