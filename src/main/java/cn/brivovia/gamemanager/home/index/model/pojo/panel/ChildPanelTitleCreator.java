/*
 * Lets Android rebuild ChildPanelTitle objects from a Parcel through the class's Parcel
 * constructor, and allocates ChildPanelTitle arrays of the requested length.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class ChildPanelTitleCreator implements Parcelable.Creator<ChildPanelTitle> {
    @Override
    public final ChildPanelTitle createFromParcel(Parcel source) {
        return new ChildPanelTitle(source);
    }

    @Override
    public final ChildPanelTitle[] newArray(int i) {
        return new ChildPanelTitle[i];
    }
}
