/*
 * Rebuilds InfoResponse.ResponseData from a Parcel through its package-private constructor, and
 * creates ResponseData arrays of a given size for Parcel readers.
 */
package cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.game.reserve.general;

import android.os.Parcel;
import android.os.Parcelable;

final class InfoResponseDataCreator
    implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new InfoResponse.ResponseData( in );
    }

    @Override
    public final Object[] newArray(int size) {
        return new InfoResponse.ResponseData[ size ];
    }
}
