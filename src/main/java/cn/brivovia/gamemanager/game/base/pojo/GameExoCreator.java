/*
 * Parcelable creator that rebuilds a GameExo by handing the Parcel to GameExo's parcel
 * constructor, and allocates GameExo arrays of the given size.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GameExoCreator implements Parcelable.Creator {
    GameExoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GameExo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameExo[size];
    }
}
