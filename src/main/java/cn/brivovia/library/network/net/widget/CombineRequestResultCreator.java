/*
 * Rebuilds CombineRequestResult objects from a Parcel through its package-private constructor and
 * creates typed arrays of them.
 */
package cn.brivovia.library.network.net.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class CombineRequestResultCreator implements Parcelable.Creator<CombineRequestResult> {
    public final CombineRequestResult createFromParcel(final Parcel source) {
        return new CombineRequestResult(source);
    }

    public final CombineRequestResult[] newArray(final int size) {
        return new CombineRequestResult[size];
    }
}
