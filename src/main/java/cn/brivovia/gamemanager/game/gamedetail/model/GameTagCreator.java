/*
 * Rebuilds a GameTag from a Parcel through its Parcel constructor, and allocates typed GameTag
 * arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameTagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameTag(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameTag[size];
    }
}
