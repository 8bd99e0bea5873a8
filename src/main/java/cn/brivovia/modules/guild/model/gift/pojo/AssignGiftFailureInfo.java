/*
 * A Parcelable with no state. writeToParcel writes nothing and the package-private Parcel
 * constructor reads nothing, so a parcel round trip through CREATOR gives a blank instance.
 */
package cn.brivovia.modules.guild.model.gift.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by AssignGiftFailureInfoCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class AssignGiftFailureInfo implements Parcelable {
    public static final Parcelable.Creator<AssignGiftFailureInfo> CREATOR = new AssignGiftFailureInfoCreator();

    public AssignGiftFailureInfo() {
    }

    AssignGiftFailureInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
