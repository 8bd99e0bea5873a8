/*
 * Rebuilds a PanelReserveV2 from a Parcel by passing the parcel to its Parcel constructor, and
 * allocates typed arrays for unmarshalling.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial;

import android.os.Parcel;
import android.os.Parcelable;

final class PanelReserveV2Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PanelReserveV2(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PanelReserveV2[size];
    }
}
