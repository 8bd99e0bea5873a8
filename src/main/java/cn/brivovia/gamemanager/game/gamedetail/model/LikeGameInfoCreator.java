/*
 * Rebuilds a LikeGameInfo from a Parcel through its Parcel constructor, and allocates typed
 * LikeGameInfo arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LikeGameInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new LikeGameInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LikeGameInfo[size];
    }
}
