/*
 * Builds ReleaseRequest.Data objects back from a Parcel and makes typed arrays of them, serving as
 * that Data class's CREATOR.
 */
package cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.account;

import android.os.Parcel;
import android.os.Parcelable;

final class ReleaseDataCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Hands the parcel to the Data constructor, which reads ucid then token, matching the
            // write order.
            return new ReleaseRequest.Data(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ReleaseRequest.Data[size];
        }

}
