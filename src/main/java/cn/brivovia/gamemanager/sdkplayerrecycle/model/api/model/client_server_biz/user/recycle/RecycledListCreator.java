/*
 * Parcel creator for ListResponse.ResponseDataRecycledlist, used as its CREATOR. It rebuilds one
 * entry from a Parcel and allocates arrays, so ResponseData.readTypedList can restore
 * recycledList.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.client_server_biz.user.recycle;

import android.os.Parcel;
import android.os.Parcelable;

final class RecycledListCreator implements Parcelable.Creator<ListResponse.ResponseDataRecycledlist> {


    @Override
    public ListResponse.ResponseDataRecycledlist createFromParcel(Parcel source) {
        return new ListResponse.ResponseDataRecycledlist(source);
    }

    @Override
    public ListResponse.ResponseDataRecycledlist[] newArray(int size) {
        return new ListResponse.ResponseDataRecycledlist[size];
    }
}
