/*
 * Creator used by Android's Parcel machinery to rebuild ArmyAndGuildGroupInfo objects from a
 * parcel and to allocate correctly typed arrays of them.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class ArmyAndGuildGroupInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return (new ArmyAndGuildGroupInfo(in));
    }

    @Override
    public final Object[] newArray(int size) {
        return (new ArmyAndGuildGroupInfo[size]);
    }
}
