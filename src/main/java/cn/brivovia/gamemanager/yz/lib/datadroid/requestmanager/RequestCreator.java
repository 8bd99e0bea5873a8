/*
 * Rebuilds Request objects from a Parcel, and sizes arrays of them, for Android's Parcelable
 * mechanism.
 */
package cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager;

import android.os.Parcel;
import android.os.Parcelable;

final class RequestCreator implements Parcelable.Creator {

    @Override
    public Request createFromParcel(Parcel in) {
        return new Request(in);
    }

    @Override
    public Request[] newArray(int size) {
        return new Request[size];
    }
}
