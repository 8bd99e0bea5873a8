/*
 * Lets Android rebuild PanelRank objects from a Parcel through the class's Parcel constructor, and
 * allocates PanelRank arrays of a given size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class PanelRankCreator implements Parcelable.Creator<PanelRank> {
    @Override
    public final PanelRank createFromParcel(Parcel source) {
        return new PanelRank(source);
    }

    @Override
    public final PanelRank[] newArray(int i) {
        return new PanelRank[i];
    }
}
