/*
 * Rebuilds a RecommendGameInfo from a Parcel through its Parcel constructor, and allocates
 * RecommendGameInfo arrays for CREATOR.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendGameInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new RecommendGameInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RecommendGameInfo[size];
    }
}
