/*
 * Rebuilds TaskRewardInfo from a Parcel via its Parcel constructor, and allocates TaskRewardInfo
 * arrays sized by the framework's request.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class TaskRewardInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TaskRewardInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TaskRewardInfo[i];
    }
}
