/*
 * A Parcelable without fields. writeToParcel is empty and the package-private Parcel constructor
 * reads nothing, so CREATOR returns blank instances.
 */
package cn.brivovia.modules.guild.model.gift.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by PrizeInfoCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class PrizeInfo implements Parcelable {
    public static final Parcelable.Creator<PrizeInfo> CREATOR = new PrizeInfoCreator();

    public PrizeInfo() {
    }

    PrizeInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
