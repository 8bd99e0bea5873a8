/*
 * Rebuilds GetGamePreviewInfoRequest.Data from a parcel through its Parcel constructor. It is
 * stored as Data.CREATOR. newArray returns a real Data array even though the signature says
 * Object.
 */
package cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.basic;

import android.os.Parcel;
import android.os.Parcelable;

final class GetGamePreviewInfoRequestDataCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GetGamePreviewInfoRequest.Data(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetGamePreviewInfoRequest.Data[size];
    }
}
