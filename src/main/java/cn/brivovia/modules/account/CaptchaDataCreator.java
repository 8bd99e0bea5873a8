/*
 * Parcelable creator: it rebuilds a CaptchaData through its Parcel constructor and allocates typed
 * arrays.
 */
package cn.brivovia.modules.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind CaptchaData.CREATOR.
 */
final class CaptchaDataCreator implements Parcelable.Creator<CaptchaData> {
    public final CaptchaData createFromParcel(Parcel parcel) { return new CaptchaData(parcel); }
    public final CaptchaData[] newArray(int size) { return new CaptchaData[size]; }
}
