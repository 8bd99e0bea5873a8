/*
 * Rebuilds a Video by passing the Parcel to Video's Parcel constructor, and allocates Video arrays
 * of the requested size.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoCreator implements Parcelable.Creator {

    VideoCreator() {
    }

    @Override
    public final Video createFromParcel(Parcel parcel) {
        return new Video(parcel);
    }

    @Override
    public final Video[] newArray(int size) {
        return new Video[size];
    }
}
