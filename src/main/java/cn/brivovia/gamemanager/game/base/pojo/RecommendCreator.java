/*
 * Rebuilds a Recommend from a Parcel through Recommend's parcel constructor, and allocates
 * Recommend arrays of the requested size when Android unparcels arrays.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendCreator implements Parcelable.Creator {
    RecommendCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Recommend(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Recommend[size];
    }
}
