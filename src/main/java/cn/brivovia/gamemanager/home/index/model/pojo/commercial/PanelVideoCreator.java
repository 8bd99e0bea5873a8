/*
 * Rebuilds a PanelVideo from a Parcel through its Parcel constructor, and allocates typed arrays
 * for unmarshalling.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial;

import android.os.Parcel;
import android.os.Parcelable;

final class PanelVideoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PanelVideo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PanelVideo[size];
    }
}
