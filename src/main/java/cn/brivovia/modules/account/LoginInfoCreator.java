/*
 * Parcelable creator for LoginInfo: createFromParcel uses LoginInfo's Parcel constructor, and
 * newArray allocates a typed array.
 */
package cn.brivovia.modules.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind LoginInfo.CREATOR.
 */
final class LoginInfoCreator implements Parcelable.Creator<LoginInfo> {
    public final LoginInfo createFromParcel(Parcel parcel) { return new LoginInfo(parcel); }
    public final LoginInfo[] newArray(int size) { return new LoginInfo[size]; }
}
