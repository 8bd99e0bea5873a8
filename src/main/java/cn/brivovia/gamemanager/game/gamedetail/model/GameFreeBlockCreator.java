/*
 * Rebuilds a GameFreeBlock from a Parcel through its Parcel constructor, and allocates typed
 * GameFreeBlock arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameFreeBlockCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameFreeBlock(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameFreeBlock[size];
    }
}
