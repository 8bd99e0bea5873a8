/*
 * Topic entry of the curated feed, moved across Android Parcels with the posting user, like count,
 * feed id, description and media urls. Both directions use the order feed id, url, user, like
 * count, description, then gif url.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.user.UserSimpleInfo;

public class FeedCarefulChooseTopicInfo implements Parcelable {

    public static final Creator<FeedCarefulChooseTopicInfo> CREATOR = new FeedCarefulChooseTopicInfoCreator();

    public UserSimpleInfo userSimpleInfo;

    // like计数
    public int likeCount;

    // feed id
    public int feedId;
    public String desc;

    // 封面url
    public String url;
    public String gifUrl;

    public FeedCarefulChooseTopicInfo() { }

    FeedCarefulChooseTopicInfo(Parcel paramParcel) {
        // feedId is an int, so it goes through readInt here and writeInt below; changing its type
        // means changing both calls together.
        feedId = paramParcel.readInt();
        url = paramParcel.readString();
        userSimpleInfo = (UserSimpleInfo) paramParcel.readParcelable(UserSimpleInfo.class.getClassLoader());
        likeCount = paramParcel.readInt();
        desc = paramParcel.readString();
        gifUrl = paramParcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeInt(feedId);
        paramParcel.writeString(url);
        paramParcel.writeParcelable(userSimpleInfo, paramInt);
        paramParcel.writeInt(likeCount);
        paramParcel.writeString(desc);
        paramParcel.writeString(gifUrl);
    }
}
