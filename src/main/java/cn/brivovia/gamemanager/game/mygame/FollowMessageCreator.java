/*
 * Parcelable creator that rebuilds FollowMessage objects through FollowMessage's Parcel
 * constructor and allocates FollowMessage arrays of the requested size.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.os.Parcel;
import android.os.Parcelable;

final class FollowMessageCreator implements Parcelable.Creator {

    @Override
    public final FollowMessage createFromParcel(Parcel source) {
        return new FollowMessage(source);
    }

    @Override
    public final FollowMessage[] newArray(int size) {
        return new FollowMessage[size];
    }
}
