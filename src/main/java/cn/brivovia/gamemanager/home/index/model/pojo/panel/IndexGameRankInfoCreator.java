/*
 * Lets Android rebuild IndexGameRankInfo objects from a Parcel by handing it to the class's Parcel
 * constructor, and allocates IndexGameRankInfo arrays of the requested length.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class IndexGameRankInfoCreator implements Parcelable.Creator<IndexGameRankInfo> {
    @Override
    public final IndexGameRankInfo createFromParcel(Parcel source) {
        return new IndexGameRankInfo(source);
    }

    @Override
    public final IndexGameRankInfo[] newArray(int i) {
        return new IndexGameRankInfo[i];
    }
}
