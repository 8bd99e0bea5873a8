/*
 * Rebuilds CheckRealNameData from a Parcel through its protected constructor, and creates typed
 * arrays for that class's CREATOR field.
 */
package cn.brivovia.realname.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class CheckRealNameDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        CheckRealNameData target = new CheckRealNameData(source);
        return target;
    }

    @Override
    public final Object[] newArray(int size) {
        return new CheckRealNameData[size];
    }
}
