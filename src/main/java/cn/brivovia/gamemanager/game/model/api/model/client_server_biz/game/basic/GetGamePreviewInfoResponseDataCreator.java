/*
 * Rebuilds GetGamePreviewInfoResponse.ResponseData from a parcel through its Parcel constructor.
 * The class stores an instance as its CREATOR. newArray returns a real ResponseData array for
 * typed reads.
 */
package cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.basic;

import android.os.Parcel;
import android.os.Parcelable;

final class GetGamePreviewInfoResponseDataCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GetGamePreviewInfoResponse.ResponseData(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetGamePreviewInfoResponse.ResponseData[size];
    }
}
