/*
 * An empty Parcelable: writeToParcel writes no bytes and the Parcel constructor reads none, so
 * unparcelling through BaseUserInfoCreator always gives a new instance without state.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by BaseUserInfoCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class BaseUserInfo implements Parcelable {
    public static final Parcelable.Creator<BaseUserInfo> CREATOR = new BaseUserInfoCreator();

    public BaseUserInfo() {
    }

    BaseUserInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
