/*
 * An empty Parcelable whose writeToParcel and Parcel constructor both do nothing, so CREATOR can
 * only give blank instances.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by VideoCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class Video implements Parcelable {
    public static final Parcelable.Creator<Video> CREATOR = new VideoCreator();

    public Video() {
    }

    Video(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
