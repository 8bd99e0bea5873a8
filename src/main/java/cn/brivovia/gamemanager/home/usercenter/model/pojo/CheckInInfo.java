/*
 * Holds no data: its parcel form is empty on both sides, so CREATOR returns a new blank object and
 * leaves the parcel's position unchanged for the next item.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by CheckInInfoCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class CheckInInfo implements Parcelable {
    public static final Parcelable.Creator<CheckInInfo> CREATOR = new CheckInInfoCreator();

    public CheckInInfo() {
    }

    CheckInInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
