/*
 * Parcelable.Creator for GameReserveStatus: passes the Parcel to its Parcel constructor and
 * allocates GameReserveStatus arrays of the requested size.
 */
package cn.brivovia.gamemanager.game.reserve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link GameReserveStatus}.
 */
final class GameReserveStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameReserveStatus(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameReserveStatus[size];
    }
}
