/*
 * Parcelable creator for SingleGameRecommendCategoryData.SubCategory; it rebuilds an entry through
 * the parcel constructor, which reads name, cateId, statFlag and iconUrl in that order.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SingleGameRecommendSubCategoryCreator implements Parcelable.Creator {
    SingleGameRecommendSubCategoryCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new SingleGameRecommendCategoryData.SubCategory(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SingleGameRecommendCategoryData.SubCategory[size];
    }
}
