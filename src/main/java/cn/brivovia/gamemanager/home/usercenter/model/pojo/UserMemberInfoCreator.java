/*
 * Serves as UserMemberInfo.CREATOR: rebuilds instances through the package-private Parcel
 * constructor and allocates UserMemberInfo arrays of the requested length.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class UserMemberInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UserMemberInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UserMemberInfo[i];
    }
}
