/*
 * Parcelable.Creator that builds GroupInfo from a Parcel through its Parcel constructor and
 * allocates GroupInfo arrays by size.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return (new GroupInfo(in));
    }

    @Override
    public final Object[] newArray(int size) {
        return (new GroupInfo[size]);
    }
}
