/*
 * Lets Android rebuild PanelReserve objects from a Parcel through the class's Parcel constructor,
 * and allocates PanelReserve arrays of a given size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class PanelReserveCreator implements Parcelable.Creator<PanelReserve> {
    @Override
    public final PanelReserve createFromParcel(Parcel source) {
        return new PanelReserve(source);
    }

    @Override
    public final PanelReserve[] newArray(int i) {
        return new PanelReserve[i];
    }
}
