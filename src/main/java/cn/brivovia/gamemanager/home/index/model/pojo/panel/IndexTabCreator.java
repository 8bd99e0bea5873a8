/*
 * Lets Android rebuild IndexTab objects from a Parcel through the class's Parcel constructor, and
 * allocates IndexTab arrays of a given size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class IndexTabCreator implements Parcelable.Creator<IndexTab> {
    @Override
    public final IndexTab createFromParcel(Parcel source) {
        return new IndexTab(source);
    }

    @Override
    public final IndexTab[] newArray(int i) {
        return new IndexTab[i];
    }
}
