/*
 * Holds no state. Both parcel methods are empty, so a round trip through a Parcel yields a new
 * blank instance.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by MyThreadCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class MyThread implements Parcelable {
    public static final Parcelable.Creator<MyThread> CREATOR = new MyThreadCreator();

    public MyThread() {
    }

    MyThread(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
