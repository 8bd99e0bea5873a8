/*
 * Lets Android rebuild PanelSpecialColumn objects from a Parcel by handing it to the class's
 * Parcel constructor, and allocates PanelSpecialColumn arrays of a given size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class PanelSpecialColumnCreator implements Parcelable.Creator<PanelSpecialColumn> {
    @Override
    public final PanelSpecialColumn createFromParcel(Parcel source) {
        return new PanelSpecialColumn(source);
    }

    @Override
    public final PanelSpecialColumn[] newArray(int i) {
        return new PanelSpecialColumn[i];
    }
}
