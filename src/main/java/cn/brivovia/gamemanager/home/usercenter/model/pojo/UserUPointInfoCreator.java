/*
 * Recreates UserUPointInfo values by passing the parcel to its parcel constructor; newArray
 * returns an array of the real element type.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator, so callers get Object and must cast to UserUPointInfo.
 */
final class UserUPointInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UserUPointInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UserUPointInfo[i];
    }
}
