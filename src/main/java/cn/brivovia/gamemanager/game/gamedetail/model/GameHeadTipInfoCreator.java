/*
 * Rebuilds a GameHeadTipInfo from a Parcel through its Parcel constructor, and allocates typed
 * GameHeadTipInfo arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameHeadTipInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameHeadTipInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameHeadTipInfo[size];
    }
}
