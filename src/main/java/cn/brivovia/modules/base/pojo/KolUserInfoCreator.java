/*
 * Rebuilds KolUserInfo from a Parcel through its protected constructor and allocates KolUserInfo
 * arrays, serving as KolUserInfo.CREATOR.
 */
package cn.brivovia.modules.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class KolUserInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new KolUserInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new KolUserInfo[size];
    }
}
