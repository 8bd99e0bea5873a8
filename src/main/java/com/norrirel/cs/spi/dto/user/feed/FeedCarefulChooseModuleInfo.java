/*
 * Curated-feed module item with media urls, ids, a like count and the posting user, moved across
 * Android Parcels. Both directions use the order gif url, topic id, feed id, description, cover
 * url, user, like count. This is not the declaration order, so a new field must be added at the
 * same place on both sides.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.user.UserSimpleInfo;

public class FeedCarefulChooseModuleInfo implements Parcelable {

    public static final Creator<FeedCarefulChooseModuleInfo> CREATOR = new FeedCarefulChooseModuleInfoCreator();

    // gif图url
    public String gifUrl;

    // like计数
    public int likeCount;

    // 话题描述
    public String desc;

    // 话题ID
    public long topicId;

    // 封面URL
    public String url;

    // feedID
    public long feedId;

    public UserSimpleInfo userSimpleInfo;

    public FeedCarefulChooseModuleInfo() { }

    FeedCarefulChooseModuleInfo(Parcel paramParcel) {
        gifUrl = paramParcel.readString();
        topicId = paramParcel.readLong();
        feedId = paramParcel.readLong();
        desc = paramParcel.readString();
        url = paramParcel.readString();
        // The nested user is rebuilt by UserSimpleInfo's own Parcel constructor, and a null user
        // comes back as null.
        userSimpleInfo = (UserSimpleInfo) paramParcel.readParcelable(UserSimpleInfo.class.getClassLoader());
        likeCount = paramParcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(gifUrl);
        paramParcel.writeLong(topicId);
        paramParcel.writeLong(feedId);
        paramParcel.writeString(desc);
        paramParcel.writeString(url);
        paramParcel.writeParcelable(userSimpleInfo, paramInt);
        paramParcel.writeInt(likeCount);
    }
}
