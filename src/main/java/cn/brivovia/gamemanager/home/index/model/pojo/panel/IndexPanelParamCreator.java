/*
 * Lets Android rebuild IndexPanelParam objects from a Parcel by handing it to the class's Parcel
 * constructor, and allocates IndexPanelParam arrays of a given size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class IndexPanelParamCreator implements Parcelable.Creator<IndexPanelParam> {
    @Override
    public final IndexPanelParam createFromParcel(Parcel source) {
        return new IndexPanelParam(source);
    }

    @Override
    public final IndexPanelParam[] newArray(int i) {
        return new IndexPanelParam[i];
    }
}
