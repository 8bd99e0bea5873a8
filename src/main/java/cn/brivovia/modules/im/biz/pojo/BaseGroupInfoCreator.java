/*
 * Rebuilds BaseGroupInfo instances from a Parcel through their Parcel constructor and supplies
 * typed BaseGroupInfo arrays for unparcelling.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseGroupInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return (new BaseGroupInfo(in));
    }

    @Override
    public final Object[] newArray(int size) {
        return (new BaseGroupInfo[size]);
    }
}
