/*
 * Parcelable creator that rebuilds a GameInfo by passing the Parcel to GameInfo's parcel
 * constructor, and allocates GameInfo arrays of the requested size.
 */
package cn.brivovia.gamemanager.game.base.pojo.base;

import android.os.Parcel;
import android.os.Parcelable;

final class GameInfoCreator implements Parcelable.Creator {
    GameInfoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GameInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameInfo[size];
    }
}
