/*
 * Parcel creator used as CountRequest.Data.CREATOR: it rebuilds one Data from a Parcel and
 * allocates Data arrays of the requested size.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.ransomOrder;

import android.os.Parcel;
import android.os.Parcelable;

final class CountRequestDataCreator implements Parcelable.Creator<CountRequest.Data> {

    public CountRequest.Data createFromParcel(Parcel source) {
        return new CountRequest.Data(source);
    }

    public CountRequest.Data[] newArray(int size) {
        return new CountRequest.Data[size];
    }
}
