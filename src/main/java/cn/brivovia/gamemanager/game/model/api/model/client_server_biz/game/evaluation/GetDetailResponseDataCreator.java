/*
 * Rebuilds GetDetailResponse.ResponseData from a parcel through its Parcel constructor. It is
 * stored as that class's CREATOR, and newArray returns a typed array.
 */
package cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.evaluation;

import android.os.Parcel;
import android.os.Parcelable;

final class GetDetailResponseDataCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GetDetailResponse.ResponseData(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetDetailResponse.ResponseData[size];
    }
}
