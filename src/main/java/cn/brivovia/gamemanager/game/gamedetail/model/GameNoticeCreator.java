/*
 * Rebuilds a GameNotice from a Parcel through its Parcel constructor, and allocates typed
 * GameNotice arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameNoticeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameNotice(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameNotice[size];
    }
}
