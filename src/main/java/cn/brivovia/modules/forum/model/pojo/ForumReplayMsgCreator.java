/*
 * Rebuilds a ForumReplayMsg by handing the Parcel to that class's constructor, and allocates
 * ForumReplayMsg arrays of the requested size for the Parcelable.Creator contract.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class ForumReplayMsgCreator implements Parcelable.Creator {

    ForumReplayMsgCreator() {
    }

    @Override
    public final ForumReplayMsg createFromParcel(Parcel parcel) {
        return new ForumReplayMsg(parcel);
    }

    @Override
    public final ForumReplayMsg[] newArray(int size) {
        return new ForumReplayMsg[size];
    }
}
