/*
 * Builds GetStatusRequest.Data objects back from a Parcel and makes typed arrays of them, serving
 * as that Data class's CREATOR.
 */
package cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity;

import android.os.Parcel;
import android.os.Parcelable;

final class GetStatusDataCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Hands the parcel to the Data constructor, which reads back the single gameId int.
            return new GetStatusRequest.Data(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new GetStatusRequest.Data[size];
        }

}
