/*
 * One honor title entry, parceled as title, certificate type and description url, in that fixed
 * order. AttentionSimpleUser and UserSimpleInfo carry lists of it through writeTypedList, and
 * through readTypedList with CREATOR.
 */
package com.norrirel.cs.spi.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户的荣誉头衔信息列表
 */
public class UserHonorInfo implements Parcelable {

    public static final Creator<UserHonorInfo> CREATOR = new UserHonorInfoCreator();

    //头衔描述
    public String honorTitle;
    //头衔类型: 1为金牌，2为银牌，3为铜牌，4为普通，0为默认头衔
    public int certificateType;
    //头衔描述url
    public String certificateDescUrl;

    public UserHonorInfo() { }

    UserHonorInfo(Parcel paramParcel) {
        honorTitle = paramParcel.readString();
        // certificateType comes back as the plain int that was written, and nothing here checks it
        // against the listed values.
        certificateType = paramParcel.readInt();
        certificateDescUrl = paramParcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(honorTitle);
        paramParcel.writeInt(certificateType);
        paramParcel.writeString(certificateDescUrl);
    }
}
