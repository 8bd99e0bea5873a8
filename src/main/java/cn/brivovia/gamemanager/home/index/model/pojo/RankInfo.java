/*
 * A Parcelable with no state: nothing is written to or read from the parcel, so any instance
 * rebuilt from one is simply new.
 */
package cn.brivovia.gamemanager.home.index.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by RankInfoCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class RankInfo implements Parcelable {
    public static final Parcelable.Creator<RankInfo> CREATOR = new RankInfoCreator();

    public RankInfo() {
    }

    /**
     * Consumes no bytes, in step with the empty writeToParcel below.
     */
    RankInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
