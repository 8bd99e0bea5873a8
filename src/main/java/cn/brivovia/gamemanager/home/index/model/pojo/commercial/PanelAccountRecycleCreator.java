/*
 * Rebuilds a PanelAccountRecycle from a Parcel by passing the parcel to its Parcel constructor,
 * and allocates typed arrays for unmarshalling.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial;

import android.os.Parcel;
import android.os.Parcelable;

final class PanelAccountRecycleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PanelAccountRecycle(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PanelAccountRecycle[size];
    }
}
