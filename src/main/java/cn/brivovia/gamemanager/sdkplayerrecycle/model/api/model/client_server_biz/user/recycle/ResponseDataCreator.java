/*
 * Parcel creator for ListResponse.ResponseData, used as its CREATOR. It delegates to the
 * package-private Parcel constructor, which restores both lists and the url.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.client_server_biz.user.recycle;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataCreator implements Parcelable.Creator<ListResponse.ResponseData> {


    public ListResponse.ResponseData createFromParcel(Parcel source) {
        return new ListResponse.ResponseData(source);
    }

    public ListResponse.ResponseData[] newArray(int size) {
        return new ListResponse.ResponseData[size];
    }
}
