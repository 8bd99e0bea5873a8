/*
 * Rebuilds a GameDetailExInfo from a Parcel through its Parcel constructor, and allocates typed
 * GameDetailExInfo arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameDetailExInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameDetailExInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameDetailExInfo[size];
    }
}
