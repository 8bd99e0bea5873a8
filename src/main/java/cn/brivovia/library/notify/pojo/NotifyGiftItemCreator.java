/*
 * Rebuilds NotifyGiftItem objects from a Parcel through NotifyGiftItem's protected Parcel
 * constructor, and allocates typed arrays for the Parcelable framework; NotifyGiftItem.CREATOR
 * holds an instance.
 */
package cn.brivovia.library.notify.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class NotifyGiftItemCreator implements Parcelable.Creator<NotifyGiftItem> {
    NotifyGiftItemCreator() {
    }

    @Override
    public final NotifyGiftItem createFromParcel(Parcel parcel) {
        return new NotifyGiftItem(parcel);
    }

    @Override
    public final NotifyGiftItem[] newArray(final int n) {
        return new NotifyGiftItem[n];
    }
}
