/*
 * Hands the reading to DatePicker.SavedState's Parcel constructor, so the field order is whatever
 * that constructor defines; newArray only allocates.
 */
package cn.brivovia.sns.user.homepage.widget;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds the date picker's saved year, month and day from a Parcel. */
final class SavedStateCreator implements Parcelable.Creator<DatePicker.SavedState> {
    @Override
    public DatePicker.SavedState createFromParcel(Parcel in) {
        return new DatePicker.SavedState(in);
    }

    @Override
    public DatePicker.SavedState[] newArray(int size) {
        return new DatePicker.SavedState[size];
    }
}
