/*
 * A page of video feed entries, moved across Android Parcels with pagination, a collect rule, a
 * recommend id and a source code. The two ints go first, then the video list, then the collect
 * rule and the pagination object. The constructor reads them back in the same order.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.NGPagination;

import java.util.ArrayList;
import java.util.List;

public class FeedVideoList implements Parcelable {

    public static final Creator<FeedVideoList> CREATOR = new FeedVideoListCreator();

    // feedList
    public List<FeedVideo> feedVideoList = new ArrayList<FeedVideo>();

    // 分页
    public NGPagination page;

    // 是否需要登录
    public UserCollectRule userCollectRule;

    // 每次刷新唯一标识id，分页id相同
    public int recommendId;

    // 1 关注列表；2 运营位视频列表，3推荐视频列表
    public int source;

    public FeedVideoList() { }

    FeedVideoList(Parcel paramParcel) {
        recommendId = paramParcel.readInt();
        source = paramParcel.readInt();
        // Each element is rebuilt by FeedVideo.CREATOR, which reads every nested list and object
        // of one entry.
        paramParcel.readTypedList(feedVideoList, FeedVideo.CREATOR);
        userCollectRule = (UserCollectRule) paramParcel.readParcelable(UserCollectRule.class.getClassLoader());
        page = (NGPagination) paramParcel.readParcelable(NGPagination.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeInt(recommendId);
        paramParcel.writeInt(source);
        paramParcel.writeTypedList(feedVideoList);
        paramParcel.writeParcelable(userCollectRule, paramInt);
        paramParcel.writeParcelable(page, paramInt);
    }
}
