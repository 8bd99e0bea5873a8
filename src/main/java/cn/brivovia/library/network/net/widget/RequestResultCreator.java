/*
 * Rebuilds RequestResult objects from a Parcel through its package-private constructor and
 * allocates typed arrays of them.
 */
package cn.brivovia.library.network.net.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class RequestResultCreator implements Parcelable.Creator<RequestResult> {
    public final RequestResult createFromParcel(final Parcel source) {
        return new RequestResult(source);
    }

    public final RequestResult[] newArray(final int size) {
        return new RequestResult[size];
    }
}
