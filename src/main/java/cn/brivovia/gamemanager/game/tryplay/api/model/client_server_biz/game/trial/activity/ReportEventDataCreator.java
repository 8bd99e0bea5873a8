/*
 * Builds ReportEventRequest.Data objects back from a Parcel and makes typed arrays of them,
 * serving as that Data class's CREATOR.
 */
package cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity;

import android.os.Parcel;
import android.os.Parcelable;

final class ReportEventDataCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Hands the parcel to the Data constructor, which reads two ints then a long in the
            // same order they were written.
            return new ReportEventRequest.Data(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ReportEventRequest.Data[size];
        }

}
