/*
 * Parcelable.Creator that turns a Parcel into a BaseUserInfo and allocates BaseUserInfo arrays of
 * the requested size.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseUserInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return (new BaseUserInfo(in));
    }

    @Override
    public final Object[] newArray(int size) {
        return (new BaseUserInfo[size]);
    }
}
