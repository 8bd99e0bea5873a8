/*
 * Rebuilds AdpGame objects from a Parcel through AdpGame's Parcel constructor, and allocates
 * AdpGame arrays of the requested size.
 */
package cn.brivovia.gamemanager.home.category.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AdpGameCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(
            Parcel source) {
        return new AdpGame(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdpGame[size];
    }
}
