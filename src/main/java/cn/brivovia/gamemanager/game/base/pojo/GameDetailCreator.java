/*
 * Rebuilds a GameDetail from a Parcel through GameDetail's parcel constructor, and allocates
 * GameDetail arrays of the requested size for Android's unparcelling.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GameDetailCreator implements Parcelable.Creator {
    GameDetailCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GameDetail(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameDetail[size];
    }
}
