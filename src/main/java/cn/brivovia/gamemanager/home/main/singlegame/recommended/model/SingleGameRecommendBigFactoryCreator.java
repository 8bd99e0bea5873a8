/*
 * Parcelable creator used as Factory.CREATOR; it rebuilds a Factory through its parcel
 * constructor, which reads name, iconUrl, urlParam and admId in that order.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SingleGameRecommendBigFactoryCreator implements Parcelable.Creator {
    SingleGameRecommendBigFactoryCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new SingleGameRecommendBigFactoryData.Factory(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SingleGameRecommendBigFactoryData.Factory[size];
    }
}
