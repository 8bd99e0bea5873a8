/*
 * Rebuilds a GameIntroduce from a Parcel through its Parcel constructor, and allocates typed
 * GameIntroduce arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameIntroduceCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameIntroduce(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameIntroduce[size];
    }
}
