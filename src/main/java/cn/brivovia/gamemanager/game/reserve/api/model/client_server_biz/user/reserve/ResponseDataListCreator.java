/*
 * Rebuilds GetReserveGameListResponse.ResponseDataList entries from a Parcel through their
 * package-private constructor, and creates entry arrays of a given size for readers.
 */
package cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.user.reserve;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataListCreator
    implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new GetReserveGameListResponse.ResponseDataList( in );
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetReserveGameListResponse.ResponseDataList[ size ];
    }
}
