/*
 * Rebuilds KolInfo from a Parcel through its protected constructor and allocates KolInfo arrays,
 * serving as KolInfo.CREATOR.
 */
package cn.brivovia.modules.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class KolInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new KolInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new KolInfo[size];
    }
}
