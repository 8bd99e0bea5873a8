/*
 * Recommended-user record with nested member info and a list of honor titles, moved across Android
 * Parcels. The Parcel constructor reads the fields in writeToParcel's order, which differs from
 * the declaration order. The nested objects are read and written through UserMemberInfo and
 * UserHonorInfo's own parceling.
 */
package com.norrirel.cs.spi.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐关注的用户信息
 */
public class AttentionSimpleUser implements Parcelable {

    public static final Creator<AttentionSimpleUser> CREATOR = new AttentionSimpleUserCreator();

    // 用户ID
    public long ucid;

    //用户名称
    public String name;

    //logo
    public String logoUrl;
    /**
     * Written with writeParcelable and read with readParcelable, so a null value comes back as
     * null.
     */
    public UserMemberInfo memberInfo;

    // 关注状态
    public int followStatus;

    public String desc;

    /**
     * Created empty here so the Parcel constructor can fill this same list in place with
     * readTypedList.
     */
    public List<UserHonorInfo> honorInfos = new ArrayList<UserHonorInfo>();

    public AttentionSimpleUser() { }

    AttentionSimpleUser(Parcel paramParcel) {
        name = paramParcel.readString();
        logoUrl = paramParcel.readString();
        memberInfo = (UserMemberInfo) paramParcel.readParcelable(UserMemberInfo.class.getClassLoader());
        ucid = paramParcel.readLong();
        followStatus = paramParcel.readInt();
        desc = paramParcel.readString();
        paramParcel.readTypedList(honorInfos, UserHonorInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(name);
        paramParcel.writeString(logoUrl);
        paramParcel.writeParcelable(memberInfo, paramInt);
        paramParcel.writeLong(ucid);
        paramParcel.writeInt(followStatus);
        paramParcel.writeString(desc);
        paramParcel.writeTypedList(honorInfos);
    }
}
