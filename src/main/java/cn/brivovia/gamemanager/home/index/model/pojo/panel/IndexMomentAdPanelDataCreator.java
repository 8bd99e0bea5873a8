/*
 * Lets Android rebuild IndexMomentAdPanelData objects from a Parcel by handing it to the class's
 * Parcel constructor, and allocates IndexMomentAdPanelData arrays of the requested length.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class IndexMomentAdPanelDataCreator implements Parcelable.Creator<IndexMomentAdPanelData> {
    @Override
    public final IndexMomentAdPanelData createFromParcel(Parcel source) {
        return new IndexMomentAdPanelData(source);
    }

    @Override
    public final IndexMomentAdPanelData[] newArray(int i) {
        return new IndexMomentAdPanelData[i];
    }
}
