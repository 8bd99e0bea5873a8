/*
 * Rebuilds a GameDeveloperInfo from a Parcel through its Parcel constructor, and allocates typed
 * GameDeveloperInfo arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameDeveloperInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameDeveloperInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameDeveloperInfo[size];
    }
}
