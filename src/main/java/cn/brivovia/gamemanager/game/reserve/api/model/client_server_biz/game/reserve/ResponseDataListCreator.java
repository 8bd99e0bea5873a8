/*
 * Parcelable.Creator behind ListV2Response.ResponseDataList.CREATOR: calls its Parcel constructor
 * and allocates ResponseDataList arrays of the requested size.
 */
package cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.game.reserve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link ListV2Response.ResponseDataList}.
 */
final class ResponseDataListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new ListV2Response.ResponseDataList(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ListV2Response.ResponseDataList[size];
    }
}
