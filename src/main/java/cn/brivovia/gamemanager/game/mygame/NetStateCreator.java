/*
 * Parcelable creator that rebuilds NetState from a Parcel through its package-private constructor
 * and allocates NetState arrays.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.os.Parcel;
import android.os.Parcelable;

final class NetStateCreator implements Parcelable.Creator {

    @Override
    public final NetState createFromParcel(Parcel in) {
        return new NetState(in);
    }

    @Override
    public final NetState[] newArray(int size) {
        return new NetState[size];
    }
}
