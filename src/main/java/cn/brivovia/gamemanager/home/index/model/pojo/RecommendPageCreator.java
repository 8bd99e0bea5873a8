/*
 * Recreates RecommendPage instances through its protected Parcel constructor, and creates
 * RecommendPage arrays of the requested size when lists are unparcelled.
 */
package cn.brivovia.gamemanager.home.index.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendPageCreator implements Parcelable.Creator {
    RecommendPageCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RecommendPage(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RecommendPage[size];
    }
}
