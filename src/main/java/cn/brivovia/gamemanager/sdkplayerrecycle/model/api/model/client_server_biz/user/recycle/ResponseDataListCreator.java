/*
 * Parcel creator for ListResponse.ResponseDataList, used as its CREATOR. It lets
 * ResponseData.readTypedList rebuild each game entry of list from the Parcel.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.client_server_biz.user.recycle;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataListCreator implements Parcelable.Creator<ListResponse.ResponseDataList> {

    public ListResponse.ResponseDataList createFromParcel(Parcel source) {
        return new ListResponse.ResponseDataList(source);
    }

    public ListResponse.ResponseDataList[] newArray(int size) {
        return new ListResponse.ResponseDataList[size];
    }
}
