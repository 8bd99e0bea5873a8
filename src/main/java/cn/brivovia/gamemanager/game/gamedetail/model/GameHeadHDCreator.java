/*
 * Rebuilds a GameHeadHD from a Parcel through its Parcel constructor, and allocates typed
 * GameHeadHD arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameHeadHDCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameHeadHD(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameHeadHD[size];
    }
}
