/*
 * Parcelable.Creator behind ListV2Response.ResponseData.CREATOR: calls its Parcel constructor and
 * allocates ResponseData arrays of the requested size.
 */
package cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.game.reserve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link ListV2Response.ResponseData}.
 */
final class ResponseDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new ListV2Response.ResponseData(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ListV2Response.ResponseData[size];
    }
}
