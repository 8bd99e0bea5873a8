/*
 * Lets Android rebuild PanelTab objects from a Parcel through the class's Parcel constructor, and
 * allocates PanelTab arrays of a given size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class PanelTabCreator implements Parcelable.Creator<PanelTab> {
    @Override
    public final PanelTab createFromParcel(Parcel source) {
        return new PanelTab(source);
    }

    @Override
    public final PanelTab[] newArray(int i) {
        return new PanelTab[i];
    }
}
