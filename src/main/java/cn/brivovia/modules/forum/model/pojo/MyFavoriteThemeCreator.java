/*
 * Rebuilds a MyFavoriteTheme from a Parcel through that class's Parcel constructor, and allocates
 * MyFavoriteTheme arrays of the requested size for Parcelable.Creator.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class MyFavoriteThemeCreator implements Parcelable.Creator {

    MyFavoriteThemeCreator() {
    }

    @Override
    public final MyFavoriteTheme createFromParcel(Parcel parcel) {
        return new MyFavoriteTheme(parcel);
    }

    @Override
    public final MyFavoriteTheme[] newArray(int size) {
        return new MyFavoriteTheme[size];
    }
}
