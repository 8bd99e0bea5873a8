/*
 * Rebuilds GroupMemberZoneInfo from a Parcel by delegating to its Parcel constructor and allocates
 * GroupMemberZoneInfo arrays for unparcelling.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupMemberZoneInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return (new GroupMemberZoneInfo(in));
    }

    @Override
    public final Object[] newArray(int size) {
        return (new GroupMemberZoneInfo[size]);
    }
}
