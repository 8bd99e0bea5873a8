/*
 * Holds no state. Both parcel methods are empty, so writing and reading move no data and a round
 * trip yields a new blank instance.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by MyFavoriteThemeCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class MyFavoriteTheme implements Parcelable {
    public static final Parcelable.Creator<MyFavoriteTheme> CREATOR = new MyFavoriteThemeCreator();

    public MyFavoriteTheme() {
    }

    MyFavoriteTheme(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
