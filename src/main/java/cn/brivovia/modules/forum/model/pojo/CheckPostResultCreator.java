/*
 * Turns a Parcel back into a CheckPostResult through that class's Parcel constructor, and
 * allocates CheckPostResult arrays of the requested size for the Parcelable.Creator contract.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class CheckPostResultCreator implements Parcelable.Creator {

    CheckPostResultCreator() {
    }

    @Override
    public final CheckPostResult createFromParcel(Parcel parcel) {
        return new CheckPostResult(parcel);
    }

    @Override
    public final CheckPostResult[] newArray(int size) {
        return new CheckPostResult[size];
    }
}
