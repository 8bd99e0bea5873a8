/*
 * Rebuilds CombineRequestInfo objects from a Parcel through its package-private constructor and
 * allocates typed arrays of them.
 */
package cn.brivovia.library.network.net.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class CombineRequestInfoCreator implements Parcelable.Creator<CombineRequestInfo> {
    public final CombineRequestInfo createFromParcel(final Parcel source) {
        return new CombineRequestInfo(source);
    }

    public final CombineRequestInfo[] newArray(final int size) {
        return new CombineRequestInfo[size];
    }
}
