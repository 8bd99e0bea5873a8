/*
 * Holds three version strings for a package and parcels them in the order highVer, targetVer,
 * lowVer.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;
import android.os.Parcelable;

public class NGPkgDetail implements Parcelable {
    public String highVer;
    public String lowVer;
    public String targetVer;

    public NGPkgDetail() {
    }

    //Creates NGPkgDetail on parcel
    NGPkgDetail(Parcel in) {
        // This order differs from the declaration order but must match writeToParcel.
        highVer = in.readString();
        targetVer = in.readString();
        lowVer = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(highVer);
        dest.writeString(targetVer);
        dest.writeString(lowVer);
    }

    public static final Creator<NGPkgDetail> CREATOR = new NGPkgDetailCreator();
}
