/*
 * Rebuilds GetDetailResponse.ResponseDataGameintro from a parcel through its Parcel constructor.
 * It is stored as that class's CREATOR, and newArray returns a properly typed array.
 */
package cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.evaluation;

import android.os.Parcel;
import android.os.Parcelable;

final class GetDetailGameIntroCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GetDetailResponse.ResponseDataGameintro(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetDetailResponse.ResponseDataGameintro[size];
    }
}
