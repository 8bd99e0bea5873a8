/*
 * Carries four text fields of game detail across Parcels, written and read back in one shared
 * order.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;
import android.os.Parcelable;

public class NGGameDetail implements Parcelable {
    public String description;
    public String lang;
    public String readme;
    public String supportInfo;

    public NGGameDetail() {
    }

    //Creates NGGameDetail on parcel
    NGGameDetail(Parcel in) {
        // Reads follow writeToParcel, not the declaration order, so the two sequences must change
        // together.
        readme = in.readString();
        description = in.readString();
        lang = in.readString();
        supportInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(readme);
        dest.writeString(description);
        dest.writeString(lang);
        dest.writeString(supportInfo);
    }

    public static final Creator<NGGameDetail> CREATOR = new NGGameDetailCreator();
}
