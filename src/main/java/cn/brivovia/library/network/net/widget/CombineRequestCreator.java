/*
 * Rebuilds CombineRequest objects from a Parcel through its protected constructor and allocates
 * typed arrays of them.
 */
package cn.brivovia.library.network.net.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class CombineRequestCreator implements Parcelable.Creator<CombineRequest> {
    public final CombineRequest createFromParcel(final Parcel source) {
        return new CombineRequest(source);
    }

    public final CombineRequest[] newArray(final int size) {
        return new CombineRequest[size];
    }
}
