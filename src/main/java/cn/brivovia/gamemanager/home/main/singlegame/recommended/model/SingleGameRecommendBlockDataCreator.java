/*
 * Parcelable creator behind SingleGameRecommendBlockData.CREATOR: it rebuilds a block through the
 * parcel constructor and sizes arrays of blocks.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SingleGameRecommendBlockDataCreator implements Parcelable.Creator {
    SingleGameRecommendBlockDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new SingleGameRecommendBlockData(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SingleGameRecommendBlockData[size];
    }
}
