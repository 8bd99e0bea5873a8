/*
 * Rebuilds a GameDetailTabInfo from a Parcel through its Parcel constructor, and allocates typed
 * GameDetailTabInfo arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameDetailTabInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameDetailTabInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameDetailTabInfo[size];
    }
}
