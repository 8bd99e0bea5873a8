/*
 * Rebuilds NotifyCmds objects from a Parcel through NotifyCmds' protected Parcel constructor, and
 * allocates typed arrays for the Parcelable framework; NotifyCmds.CREATOR holds an instance of it.
 */
package cn.brivovia.library.notify.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class NotifyCmdsCreator implements Parcelable.Creator<NotifyCmds> {
    NotifyCmdsCreator() {
    }

    @Override
    public final NotifyCmds createFromParcel(Parcel parcel) {
        return new NotifyCmds(parcel);
    }

    @Override
    public final NotifyCmds[] newArray(final int n) {
        return new NotifyCmds[n];
    }
}
