/*
 * Parcelable.Creator backing PublicAccountInfo.CREATOR; it calls the protected Parcel constructor,
 * reachable because both classes share a package.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class PublicAccountInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return (new PublicAccountInfo(in));
    }

    @Override
    public final Object[] newArray(int size) {
        return (new PublicAccountInfo[size]);
    }
}
