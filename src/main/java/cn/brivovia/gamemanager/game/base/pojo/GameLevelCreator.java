/*
 * Parcelable creator that rebuilds a GameLevel by passing the Parcel to GameLevel's parcel
 * constructor, and allocates GameLevel arrays of the given size.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GameLevelCreator implements Parcelable.Creator {
    GameLevelCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GameLevel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameLevel[size];
    }
}
