/*
 * Parcelable creator that rebuilds a RecommendColumnStyle by handing the Parcel to
 * RecommendColumnStyle's parcel constructor, and allocates RecommendColumnStyle arrays of the
 * requested size.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendColumnStyleCreator implements Parcelable.Creator {
    RecommendColumnStyleCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RecommendColumnStyle(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RecommendColumnStyle[size];
    }
}
