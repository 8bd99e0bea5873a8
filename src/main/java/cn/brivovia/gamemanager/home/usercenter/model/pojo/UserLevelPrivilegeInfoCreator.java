/*
 * Serves as UserLevelPrivilegeInfo.CREATOR, rebuilding instances through the package-private
 * Parcel constructor and allocating UserLevelPrivilegeInfo arrays of the requested length.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class UserLevelPrivilegeInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UserLevelPrivilegeInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UserLevelPrivilegeInfo[i];
    }
}
