/*
 * Builds GetParamsRequest.Data objects back from a Parcel and makes typed arrays of them, serving
 * as that Data class's CREATOR.
 */
package cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.account;

import android.os.Parcel;
import android.os.Parcelable;

final class GetParamsDataCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Hands the parcel to the Data constructor, which reads the fields in the order
            // writeToParcel wrote them.
            return new GetParamsRequest.Data(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new GetParamsRequest.Data[size];
        }

}
