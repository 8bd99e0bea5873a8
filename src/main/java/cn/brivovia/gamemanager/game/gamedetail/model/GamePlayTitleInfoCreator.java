/*
 * Rebuilds a GamePlayTitleInfo from a Parcel through its Parcel constructor, and allocates typed
 * GamePlayTitleInfo arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GamePlayTitleInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GamePlayTitleInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GamePlayTitleInfo[size];
    }
}
