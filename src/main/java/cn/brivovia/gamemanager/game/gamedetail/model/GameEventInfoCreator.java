/*
 * Rebuilds a GameEventInfo from a Parcel through its Parcel constructor, and allocates typed
 * GameEventInfo arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameEventInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameEventInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameEventInfo[size];
    }
}
