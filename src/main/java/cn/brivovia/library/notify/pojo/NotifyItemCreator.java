/*
 * Rebuilds NotifyItem objects from a Parcel through NotifyItem's protected Parcel constructor, and
 * allocates typed arrays for the Parcelable framework; NotifyItem.CREATOR holds an instance.
 */
package cn.brivovia.library.notify.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class NotifyItemCreator implements Parcelable.Creator<NotifyItem> {
    NotifyItemCreator() {
    }

    @Override
    public final NotifyItem createFromParcel(Parcel parcel) {
        return new NotifyItem(parcel);
    }

    @Override
    public final NotifyItem[] newArray(final int n) {
        return new NotifyItem[n];
    }
}
