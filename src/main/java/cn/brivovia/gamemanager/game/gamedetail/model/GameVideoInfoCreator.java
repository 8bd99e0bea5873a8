/*
 * Rebuilds a GameVideoInfo from a Parcel through its Parcel constructor, and allocates typed
 * GameVideoInfo arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameVideoInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameVideoInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameVideoInfo[size];
    }
}
