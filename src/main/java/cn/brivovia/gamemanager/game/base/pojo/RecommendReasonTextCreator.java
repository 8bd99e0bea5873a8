/*
 * Parcelable creator that rebuilds a RecommendReasonText by handing the Parcel to
 * RecommendReasonText's parcel constructor, and allocates RecommendReasonText arrays of the
 * requested size.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendReasonTextCreator implements Parcelable.Creator {
    RecommendReasonTextCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RecommendReasonText(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RecommendReasonText[size];
    }
}
