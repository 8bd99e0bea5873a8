/*
 * Recommended user to follow, with the nested user, a follow status and a description line, moved
 * across Android Parcels in that order. The nested user goes through writeParcelable and through
 * readParcelable with UserSimpleInfo's class loader, so a null user survives as null.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.user.UserSimpleInfo;

/**
 * 推荐关注我的视频用户.
 */
public class RecommendFollowUser implements Parcelable {

    public static final Creator<RecommendFollowUser> CREATOR = new RecommendFollowUserCreator();

    public UserSimpleInfo userSimpleInfo;

    /**
     * 关注状态： 1已关注，2未关注，3互相关注
     */
    public int followStatus;

    /**
     * 用户头像下面的描述
     */
    public String userDesc;

    public RecommendFollowUser() { }

    RecommendFollowUser(Parcel paramParcel) {
        userSimpleInfo = (UserSimpleInfo) paramParcel.readParcelable(UserSimpleInfo.class.getClassLoader());
        // followStatus is kept exactly as written; nothing here maps or checks the 1 to 3 values.
        followStatus = paramParcel.readInt();
        userDesc = paramParcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeParcelable(userSimpleInfo, paramInt);
        paramParcel.writeInt(followStatus);
        paramParcel.writeString(userDesc);
    }
}
