/*
 * An empty Parcelable: its parcel methods write and read nothing, so any instance comes back from
 * a Parcel as a new object with no state.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by GiftDetailCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class GiftDetail implements Parcelable {
    public static final Parcelable.Creator<GiftDetail> CREATOR = new GiftDetailCreator();

    public GiftDetail() {
    }

    GiftDetail(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
