/*
 * Rebuilds InfoRequest.Data from a Parcel through its package-private constructor, and creates
 * Data arrays of a given size for the Parcelable framework.
 */
package cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.game.reserve.general;

import android.os.Parcel;
import android.os.Parcelable;

final class InfoRequestDataCreator
    implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new InfoRequest.Data( in );
    }

    @Override
    public final Object[] newArray(int size) {
        return new InfoRequest.Data[ size ];
    }
}
