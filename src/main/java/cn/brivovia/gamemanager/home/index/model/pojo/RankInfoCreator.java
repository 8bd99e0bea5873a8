/*
 * Recreates RankInfo instances from a Parcel through the RankInfo Parcel constructor, and creates
 * RankInfo arrays of the requested size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class RankInfoCreator implements Parcelable.Creator {
    RankInfoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RankInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RankInfo[size];
    }
}
