/*
 * Rebuilds GetReserveGameListResponse.ResponseData from a Parcel through its package-private
 * constructor, and creates ResponseData arrays of a given size for readers.
 */
package cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.user.reserve;

import android.os.Parcel;
import android.os.Parcelable;

final class GetReserveGameListResponseDataCreator
    implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new GetReserveGameListResponse.ResponseData( in );
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetReserveGameListResponse.ResponseData[ size ];
    }
}
