/*
 * Supplies the Parcelable.Creator that rebuilds TopicShareInfo objects from a Parcel and allocates
 * typed arrays of them.
 */
package cn.brivovia.modules.feed.feedlist.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicShareInfoCreator implements Parcelable.Creator {
    @Override
    public TopicShareInfo createFromParcel(Parcel source) {
        return new TopicShareInfo(source);
    }

    @Override
    public TopicShareInfo[] newArray(int size) {
        return new TopicShareInfo[size];
    }
}
