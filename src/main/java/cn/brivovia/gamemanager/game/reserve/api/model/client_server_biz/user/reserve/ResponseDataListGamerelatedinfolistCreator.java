/*
 * Rebuilds GetReserveGameListResponse.ResponseDataListGamerelatedinfolist items from a Parcel
 * through their package-private constructor. ResponseDataList uses it to read its nested typed
 * list.
 */
package cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.user.reserve;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataListGamerelatedinfolistCreator
    implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new GetReserveGameListResponse.ResponseDataListGamerelatedinfolist( in );
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetReserveGameListResponse.ResponseDataListGamerelatedinfolist[ size ];
    }
}
