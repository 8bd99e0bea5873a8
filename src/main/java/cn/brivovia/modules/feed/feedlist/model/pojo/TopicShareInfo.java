/*
 * A Parcelable with no state. writeToParcel writes nothing and the package-private parcel
 * constructor reads nothing, so every parcel round trip yields an empty instance.
 */
package cn.brivovia.modules.feed.feedlist.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by TopicShareInfoCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class TopicShareInfo implements Parcelable {
    /**
     * Parcel finds this static CREATOR by name when rebuilding the type.
     */
    public static final Parcelable.Creator<TopicShareInfo> CREATOR = new TopicShareInfoCreator();

    public TopicShareInfo() {
    }

    TopicShareInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
