/*
 * Rebuilds a GameThreads from a Parcel through its Parcel constructor, and allocates typed
 * GameThreads arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameThreadsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameThreads(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameThreads[size];
    }
}
