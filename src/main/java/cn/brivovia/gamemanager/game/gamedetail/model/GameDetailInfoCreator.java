/*
 * Rebuilds a GameDetailInfo from a Parcel through its Parcel constructor, and allocates typed
 * GameDetailInfo arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameDetailInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameDetailInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameDetailInfo[size];
    }
}
