/*
 * Has no fields to carry, so both halves of its Parcelable contract do nothing, and an instance
 * read back through CREATOR is just like a newly built one.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by ExposureStatCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class ExposureStat implements Parcelable {
    public static final Parcelable.Creator<ExposureStat> CREATOR = new ExposureStatCreator();

    public ExposureStat() {
    }

    ExposureStat(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
