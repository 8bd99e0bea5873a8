/*
 * Lets Android rebuild ChildPanelGame objects from a Parcel by passing the parcel to the class's
 * Parcel constructor, and allocates ChildPanelGame arrays of a given size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class ChildPanelGameCreator implements Parcelable.Creator<ChildPanelGame> {
    @Override
    public final ChildPanelGame createFromParcel(Parcel source) {
        return new ChildPanelGame(source);
    }

    @Override
    public final ChildPanelGame[] newArray(int i) {
        return new ChildPanelGame[i];
    }
}
