/*
 * Rebuilds FollowResult objects from a Parcel by delegating to its package-private Parcel
 * constructor, and allocates typed arrays of the requested size.
 */
package cn.brivovia.gamemanager.game.follow.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FollowResultCreator implements Parcelable.Creator {

    public final FollowResult createFromParcel(Parcel in) {
        return new FollowResult(in);
    }

    public final FollowResult[] newArray(int size) {
        return new FollowResult[size];
    }
}
