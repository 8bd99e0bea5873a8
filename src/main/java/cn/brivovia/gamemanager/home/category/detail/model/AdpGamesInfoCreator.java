/*
 * Recreates AdpGamesInfo instances from a Parcel through its protected Parcel constructor and
 * allocates AdpGamesInfo arrays for AdpGamesInfo.CREATOR.
 */
package cn.brivovia.gamemanager.home.category.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AdpGamesInfoCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(
            Parcel source) {
        return new AdpGamesInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdpGamesInfo[size];
    }
}
