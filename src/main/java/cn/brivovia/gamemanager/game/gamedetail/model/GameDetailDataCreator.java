/*
 * Rebuilds a GameDetailData from a Parcel through its Parcel constructor, and allocates typed
 * GameDetailData arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameDetailDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameDetailData(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameDetailData[size];
    }
}
