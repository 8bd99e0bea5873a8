/*
 * Rebuilds a RecommendColumn from a Parcel through RecommendColumn's parcel constructor, and
 * allocates RecommendColumn arrays of the requested size for Android's unparcelling.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendColumnCreator implements Parcelable.Creator {
    RecommendColumnCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RecommendColumn(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RecommendColumn[size];
    }
}
