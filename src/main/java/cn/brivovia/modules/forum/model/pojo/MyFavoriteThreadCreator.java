/*
 * Turns a Parcel into a MyFavoriteThread through that class's Parcel constructor, and allocates
 * MyFavoriteThread arrays of the requested size for Parcelable.Creator.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class MyFavoriteThreadCreator implements Parcelable.Creator {
    MyFavoriteThreadCreator() {
    }

    @Override
    public final MyFavoriteThread createFromParcel(Parcel parcel) {
        return new MyFavoriteThread(parcel);
    }

    @Override
    public final MyFavoriteThread[] newArray(int size) {
        return new MyFavoriteThread[size];
    }
}
