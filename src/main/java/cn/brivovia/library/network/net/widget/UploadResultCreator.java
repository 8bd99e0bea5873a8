/*
 * Rebuilds UploadResult objects from a Parcel through its package-private constructor and
 * allocates typed arrays of them.
 */
package cn.brivovia.library.network.net.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class UploadResultCreator implements Parcelable.Creator<UploadResult> {
    public final UploadResult createFromParcel(final Parcel source) {
        return new UploadResult(source);
    }

    public final UploadResult[] newArray(final int size) {
        return new UploadResult[size];
    }
}
