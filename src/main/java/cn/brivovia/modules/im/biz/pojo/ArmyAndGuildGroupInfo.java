/*
 * Parcels as an empty object: writeToParcel writes no bytes and the Parcel constructor reads none,
 * so any round trip yields a fresh instance with no state.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by ArmyAndGuildGroupInfoCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class ArmyAndGuildGroupInfo implements Parcelable {
    public static final Parcelable.Creator<ArmyAndGuildGroupInfo> CREATOR = new ArmyAndGuildGroupInfoCreator();

    public ArmyAndGuildGroupInfo() {
    }

    ArmyAndGuildGroupInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
