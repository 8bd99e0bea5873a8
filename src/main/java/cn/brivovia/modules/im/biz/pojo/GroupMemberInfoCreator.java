/*
 * Reconstructs GroupMemberInfo objects from a Parcel and allocates GroupMemberInfo arrays, serving
 * as the Parcelable.Creator for that type.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupMemberInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return (new GroupMemberInfo(in));
    }

    @Override
    public final Object[] newArray(int size) {
        return (new GroupMemberInfo[size]);
    }
}
