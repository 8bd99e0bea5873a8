/*
 * Parcelable creator that rebuilds a Game by passing the Parcel to Game's parcel constructor, and
 * allocates Game arrays of the requested size.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GameCreator implements Parcelable.Creator {
    GameCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Game(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Game[size];
    }
}
