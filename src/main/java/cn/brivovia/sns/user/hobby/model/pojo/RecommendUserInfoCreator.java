/*
 * Serves as RecommendUserInfo.CREATOR, rebuilding the card list from a Parcel and making arrays of
 * the requested size.
 */
package cn.brivovia.sns.user.hobby.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendUserInfoCreator implements Parcelable.Creator<RecommendUserInfo> {
    public RecommendUserInfo createFromParcel(Parcel source) {
        return new RecommendUserInfo(source);
    }

    public RecommendUserInfo[] newArray(int size) {
        return new RecommendUserInfo[size];
    }
}
