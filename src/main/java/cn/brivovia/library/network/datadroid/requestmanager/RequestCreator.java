/*
 * Rebuilds a Request from a Parcel through its parcel constructor, which this class reaches from
 * the same package, and makes typed arrays.
 */
package cn.brivovia.library.network.datadroid.requestmanager;

import android.os.Parcel;
import android.os.Parcelable;

final class RequestCreator implements Parcelable.Creator<Request> {

    @Override
    public Request createFromParcel(Parcel in) {
        return new Request(in);
    }

    @Override
    public Request[] newArray(int size) {
        return new Request[size];
    }
}
