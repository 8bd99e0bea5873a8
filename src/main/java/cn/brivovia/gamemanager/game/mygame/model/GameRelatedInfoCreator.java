/*
 * Recreates GameRelatedInfo objects from a Parcel through its Parcel constructor and allocates
 * typed arrays for the Parcelable framework.
 */
package cn.brivovia.gamemanager.game.mygame.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameRelatedInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameRelatedInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameRelatedInfo[size];
    }
}
