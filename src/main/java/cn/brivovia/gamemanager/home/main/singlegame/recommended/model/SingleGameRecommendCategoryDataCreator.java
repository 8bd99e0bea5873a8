/*
 * Parcelable creator behind SingleGameRecommendCategoryData.CREATOR, rebuilding a category section
 * through its parcel constructor and sizing arrays of that type.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SingleGameRecommendCategoryDataCreator implements Parcelable.Creator {
    SingleGameRecommendCategoryDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new SingleGameRecommendCategoryData(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SingleGameRecommendCategoryData[size];
    }
}
