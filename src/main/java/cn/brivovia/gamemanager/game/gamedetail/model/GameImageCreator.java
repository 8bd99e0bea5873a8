/*
 * Rebuilds a GameImage from a Parcel through its Parcel constructor, and allocates typed GameImage
 * arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameImageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameImage(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameImage[size];
    }
}
