/*
 * Rebuilds a GameFreeBlockInfo from a Parcel through its Parcel constructor, and allocates typed
 * GameFreeBlockInfo arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameFreeBlockInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameFreeBlockInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameFreeBlockInfo[size];
    }
}
