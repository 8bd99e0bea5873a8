/*
 * Serves as HobbyRecommendInfo.CREATOR, rebuilding the user and tag parts from a Parcel and making
 * arrays of the requested size.
 */
package cn.brivovia.sns.user.hobby.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class HobbyRecommendInfoCreator implements Parcelable.Creator<HobbyRecommendInfo> {
    public HobbyRecommendInfo createFromParcel(Parcel source) {
        return new HobbyRecommendInfo(source);
    }

    public HobbyRecommendInfo[] newArray(int size) {
        return new HobbyRecommendInfo[size];
    }
}
