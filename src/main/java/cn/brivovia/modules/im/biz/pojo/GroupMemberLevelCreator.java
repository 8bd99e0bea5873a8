/*
 * Parcelable.Creator for GroupMemberLevel: each createFromParcel call delegates to the
 * GroupMemberLevel Parcel constructor, and newArray allocates typed arrays.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupMemberLevelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return (new GroupMemberLevel(in));
    }

    @Override
    public final Object[] newArray(int size) {
        return (new GroupMemberLevel[size]);
    }
}
