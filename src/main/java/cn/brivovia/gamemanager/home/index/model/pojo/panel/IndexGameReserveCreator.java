/*
 * Lets Android rebuild IndexGameReserve objects from a Parcel by handing it to the class's Parcel
 * constructor, and allocates IndexGameReserve arrays of the requested length.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class IndexGameReserveCreator implements Parcelable.Creator<IndexGameReserve> {
    @Override
    public final IndexGameReserve createFromParcel(Parcel source) {
        return new IndexGameReserve(source);
    }

    @Override
    public final IndexGameReserve[] newArray(int i) {
        return new IndexGameReserve[i];
    }
}
