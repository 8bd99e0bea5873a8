/*
 * Implements the raw Parcelable.Creator type, so createFromParcel returns Object and newArray
 * returns an Object[] whose runtime type is GamePlayerImgInfo[]; callers cast the results.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a GamePlayerImgInfo through its Parcel constructor; newArray slots start null.
 */
final class GamePlayerImgInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GamePlayerImgInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GamePlayerImgInfo[size];
    }
}
