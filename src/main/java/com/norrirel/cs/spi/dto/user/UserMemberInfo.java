/*
 * Member grade, user id and status, parceled as an int, a long and an int in that order.
 * AttentionSimpleUser and UserSimpleInfo nest it through writeParcelable and readParcelable.
 */
package com.norrirel.cs.spi.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserMemberInfo implements Parcelable {

    public static final Creator<UserMemberInfo> CREATOR = new UserMemberInfoCreator();

    // 会员等级 新手：0 初级玩家:1 中级玩家:2 高级玩家:3 王牌玩家:4 高手:5 骨灰玩家:6 职业玩家:7 传奇玩家:8
    public int grade;

    // ucid
    public long ucid;

    // 1:金vip 其它普通vip
    public int status;

    public UserMemberInfo() { }

    UserMemberInfo(Parcel paramParcel) {
        // No range check is made here, so grade and status come back as whatever ints were
        // written.
        grade = paramParcel.readInt();
        ucid = paramParcel.readLong();
        status = paramParcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeInt(grade);
        paramParcel.writeLong(ucid);
        paramParcel.writeInt(status);
    }
}
