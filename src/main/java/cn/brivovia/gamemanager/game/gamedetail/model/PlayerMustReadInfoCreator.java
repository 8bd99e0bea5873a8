package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a PlayerMustReadInfo through its Parcel constructor; newArray slots start null.
 */
final class PlayerMustReadInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new PlayerMustReadInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlayerMustReadInfo[size];
    }
}
