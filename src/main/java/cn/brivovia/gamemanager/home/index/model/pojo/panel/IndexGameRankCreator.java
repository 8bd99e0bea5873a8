/*
 * Lets Android rebuild IndexGameRank objects from a Parcel by handing it to the class's Parcel
 * constructor, and allocates IndexGameRank arrays of a given size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class IndexGameRankCreator implements Parcelable.Creator<IndexGameRank> {
    @Override
    public final IndexGameRank createFromParcel(Parcel source) {
        return new IndexGameRank(source);
    }

    @Override
    public final IndexGameRank[] newArray(int i) {
        return new IndexGameRank[i];
    }
}
