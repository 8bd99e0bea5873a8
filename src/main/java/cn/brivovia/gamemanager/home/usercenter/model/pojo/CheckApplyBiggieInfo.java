/*
 * A Parcelable with an empty parcel format: writeToParcel adds no data and the package-private
 * parcel constructor reads none, so the two stay matched whatever else shares the parcel.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by CheckApplyBiggieInfoCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class CheckApplyBiggieInfo implements Parcelable {
    public static final Parcelable.Creator<CheckApplyBiggieInfo> CREATOR = new CheckApplyBiggieInfoCreator();

    public CheckApplyBiggieInfo() {
    }

    CheckApplyBiggieInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
