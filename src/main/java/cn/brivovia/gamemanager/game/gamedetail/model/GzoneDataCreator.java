/*
 * Rebuilds a GzoneData from a Parcel through its Parcel constructor, and allocates typed GzoneData
 * arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GzoneDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GzoneData(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GzoneData[size];
    }
}
