/*
 * Parcelable.Creator behind ListV2Request.Data.CREATOR: rebuilds a Data from a Parcel through its
 * package-private Parcel constructor and allocates Data arrays of the requested size.
 */
package cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.game.reserve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link ListV2Request.Data}.
 */
final class ListV2RequestDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new ListV2Request.Data(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ListV2Request.Data[size];
    }
}
