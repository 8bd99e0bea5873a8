/*
 * Lets Android rebuild PanelGameAd objects from a Parcel through the class's Parcel constructor,
 * and allocates PanelGameAd arrays of a given size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class PanelGameAdCreator implements Parcelable.Creator<PanelGameAd> {
    @Override
    public final PanelGameAd createFromParcel(Parcel source) {
        return new PanelGameAd(source);
    }

    @Override
    public final PanelGameAd[] newArray(int i) {
        return new PanelGameAd[i];
    }
}
