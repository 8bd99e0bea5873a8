/*
 * Rebuilds GetReserveGameListRequest.Data from a Parcel by calling its package-private
 * constructor, and creates Data arrays of a given size.
 */
package cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.user.reserve;

import android.os.Parcel;
import android.os.Parcelable;

final class GetReserveGameListRequestDataCreator
    implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new GetReserveGameListRequest.Data( in );
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetReserveGameListRequest.Data[ size ];
    }
}
