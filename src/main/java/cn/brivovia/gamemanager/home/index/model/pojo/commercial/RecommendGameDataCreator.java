package cn.brivovia.gamemanager.home.index.model.pojo.commercial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a RecommendGameData from a Parcel through its Parcel constructor, and allocates typed
 * arrays for unmarshalling.
 */
final class RecommendGameDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RecommendGameData(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RecommendGameData[size];
    }
}
