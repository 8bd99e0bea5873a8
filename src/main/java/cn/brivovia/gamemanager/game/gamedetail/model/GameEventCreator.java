/*
 * Rebuilds a GameEvent from a Parcel through its Parcel constructor, and allocates typed GameEvent
 * arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameEvent(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameEvent[size];
    }
}
