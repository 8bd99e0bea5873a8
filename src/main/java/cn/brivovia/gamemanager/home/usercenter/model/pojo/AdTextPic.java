/*
 * A Parcelable with no state: writeToParcel writes nothing and the parcel constructor reads
 * nothing, so a round trip through CREATOR just yields a fresh empty instance.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by AdTextPicCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class AdTextPic implements Parcelable {
    public static final Parcelable.Creator<AdTextPic> CREATOR = new AdTextPicCreator();

    public AdTextPic() {
    }

    AdTextPic(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
