/*
 * Parcel creator used as CountResponse.ResponseData.CREATOR: it rebuilds one ResponseData, reading
 * its total, and allocates arrays of the requested size.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.ransomOrder;

import android.os.Parcel;
import android.os.Parcelable;

final class CountResponseDataCreator implements Parcelable.Creator<CountResponse.ResponseData> {


    public CountResponse.ResponseData createFromParcel(Parcel source) {
        return new CountResponse.ResponseData(source);
    }

    public CountResponse.ResponseData[] newArray(int size) {
        return new CountResponse.ResponseData[size];
    }
}
