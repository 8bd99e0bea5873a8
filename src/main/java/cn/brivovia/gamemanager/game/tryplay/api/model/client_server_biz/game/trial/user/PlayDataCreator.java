/*
 * Rebuilds PlayRequest.Data objects from a Parcel and allocates typed Data arrays, acting as the
 * parcelable creator for that class.
 */
package cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.user;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayDataCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new PlayRequest.Data(in);
    }

    public final Object[] newArray(int size) {
        return new PlayRequest.Data[size];
    }
}
