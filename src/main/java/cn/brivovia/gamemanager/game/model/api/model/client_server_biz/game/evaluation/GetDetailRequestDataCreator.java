/*
 * Rebuilds GetDetailRequest.Data from a parcel through its Parcel constructor. It is stored as
 * Data.CREATOR, and newArray returns a Data array.
 */
package cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.evaluation;

import android.os.Parcel;
import android.os.Parcelable;

final class GetDetailRequestDataCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GetDetailRequest.Data(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetDetailRequest.Data[size];
    }
}
