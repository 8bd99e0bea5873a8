/*
 * Turns a Parcel into a VoteInfo through VoteInfo's Parcel constructor, and allocates VoteInfo
 * arrays of the requested size.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class VoteInfoCreator implements Parcelable.Creator {

    VoteInfoCreator() {
    }

    @Override
    public final VoteInfo createFromParcel(Parcel parcel) {
        return new VoteInfo(parcel);
    }

    @Override
    public final VoteInfo[] newArray(int size) {
        return new VoteInfo[size];
    }

}
