/*
 * Parcelable creator that rebuilds a SingleGameRecommendBaseData through its protected parcel
 * constructor and sizes arrays of that type.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SingleGameRecommendBaseDataCreator implements Parcelable.Creator {
    SingleGameRecommendBaseDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new SingleGameRecommendBaseData(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SingleGameRecommendBaseData[size];
    }
}
