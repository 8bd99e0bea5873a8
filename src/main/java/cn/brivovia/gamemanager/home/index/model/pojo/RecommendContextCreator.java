/*
 * Recreates RecommendContext instances by passing the Parcel to the RecommendContext constructor,
 * and creates RecommendContext arrays sized as the Parcelable framework asks.
 */
package cn.brivovia.gamemanager.home.index.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendContextCreator implements Parcelable.Creator {
    RecommendContextCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RecommendContext(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RecommendContext[size];
    }
}
