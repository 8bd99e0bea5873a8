/*
 * Rebuilds NotifyCmd objects from a Parcel by calling NotifyCmd's protected Parcel constructor,
 * and allocates typed arrays for the Parcelable framework; NotifyCmd.CREATOR holds an instance of
 * it.
 */
package cn.brivovia.library.notify.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class NotifyCmdCreator implements Parcelable.Creator<NotifyCmd> {
    NotifyCmdCreator() {
    }

    @Override
    public final NotifyCmd createFromParcel(Parcel parcel) {
        return new NotifyCmd(parcel);
    }

    @Override
    public final NotifyCmd[] newArray(final int n) {
        return new NotifyCmd[n];
    }
}
