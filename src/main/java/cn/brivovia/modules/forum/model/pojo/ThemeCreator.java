/*
 * Rebuilds a Theme by passing the Parcel to Theme's Parcel constructor, and allocates Theme arrays
 * of the requested size.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class ThemeCreator implements Parcelable.Creator {

    ThemeCreator() {
    }

    @Override
    public final Theme createFromParcel(Parcel parcel) {
        return new Theme(parcel);
    }

    @Override
    public final Theme[] newArray(int size) {
        return new Theme[size];
    }
}
