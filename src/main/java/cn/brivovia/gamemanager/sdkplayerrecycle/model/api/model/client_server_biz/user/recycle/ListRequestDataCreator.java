/*
 * Parcel creator used as ListRequest.Data.CREATOR: it rebuilds one Data from a Parcel and
 * allocates Data arrays of the requested size.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.client_server_biz.user.recycle;

import android.os.Parcel;
import android.os.Parcelable;

final class ListRequestDataCreator implements Parcelable.Creator {

    public Object createFromParcel(Parcel source) {
        return new ListRequest.Data(source);
    }

    public Object[] newArray(int size) {
        return new ListRequest.Data[size];
    }
}
