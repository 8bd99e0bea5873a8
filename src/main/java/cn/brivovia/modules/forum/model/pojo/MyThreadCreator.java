/*
 * Rebuilds a MyThread by passing the Parcel to MyThread's Parcel constructor, and allocates
 * MyThread arrays of the requested size.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class MyThreadCreator implements Parcelable.Creator {
    MyThreadCreator() {
    }

    @Override
    public final MyThread createFromParcel(Parcel parcel) {
        return new MyThread(parcel);
    }

    @Override
    public final MyThread[] newArray(int size) {
        return new MyThread[size];
    }
}
