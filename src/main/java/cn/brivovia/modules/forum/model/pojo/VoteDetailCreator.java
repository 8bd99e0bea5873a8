/*
 * Rebuilds a VoteDetail by passing the Parcel to VoteDetail's Parcel constructor, and allocates
 * VoteDetail arrays of the requested size.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class VoteDetailCreator implements Parcelable.Creator {

    VoteDetailCreator() {
    }

    @Override
    public final VoteDetail createFromParcel(Parcel parcel) {
        return new VoteDetail(parcel);
    }

    @Override
    public final VoteDetail[] newArray(int size) {
        return new VoteDetail[size];
    }
}
