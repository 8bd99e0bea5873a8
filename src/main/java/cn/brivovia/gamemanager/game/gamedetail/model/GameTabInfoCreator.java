/*
 * Rebuilds a GameTabInfo from a Parcel through its Parcel constructor, and allocates typed
 * GameTabInfo arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameTabInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameTabInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameTabInfo[size];
    }
}
