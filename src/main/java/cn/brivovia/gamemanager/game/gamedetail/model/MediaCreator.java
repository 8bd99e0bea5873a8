/*
 * Rebuilds a Media from a Parcel through its Parcel constructor, and allocates Media arrays for
 * the CREATOR field.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MediaCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new Media(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Media[size];
    }
}
