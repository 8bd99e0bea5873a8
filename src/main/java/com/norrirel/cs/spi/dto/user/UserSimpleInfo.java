/*
 * Basic user profile, built either from a JSON object or from an Android Parcel. parse fills only
 * the id, logo and name, while the Parcel path also carries the member info and the honor list.
 * Several feed types nest it through writeParcelable.
 */
package com.norrirel.cs.spi.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserSimpleInfo implements Parcelable {

    public static final Creator<UserSimpleInfo> CREATOR = new UserSimpleInfoCreator();

    public long ucid;

    // logo url
    public String logoUrl;

    // member info
    public UserMemberInfo memberInfo;

    // 用户名称
    public String name;

    public List<UserHonorInfo> honorInfos = new ArrayList<UserHonorInfo>();

    public UserSimpleInfo() { }

    /** Reads "ucid", "logoUrl" and "name"; null for a null object. */
    public static UserSimpleInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        UserSimpleInfo info = new UserSimpleInfo();
        // Missing keys fall back to the org.json defaults: 0 for ucid, and an empty string rather
        // than null for logoUrl and name. memberInfo stays null and honorInfos stays empty.
        info.ucid = json.optLong("ucid");
        info.logoUrl = json.optString("logoUrl");
        info.name = json.optString("name");
        return info;
    }

    UserSimpleInfo(Parcel paramParcel) {
        // The honor list comes first in both directions, so this read must stay first to match
        // writeToParcel.
        paramParcel.readTypedList(honorInfos, UserHonorInfo.CREATOR);
        ucid = paramParcel.readLong();
        logoUrl = paramParcel.readString();
        memberInfo = (UserMemberInfo) paramParcel.readParcelable(UserMemberInfo.class.getClassLoader());
        name = paramParcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeTypedList(honorInfos);
        paramParcel.writeLong(ucid);
        paramParcel.writeString(logoUrl);
        paramParcel.writeParcelable(memberInfo, paramInt);
        paramParcel.writeString(name);
    }
}
