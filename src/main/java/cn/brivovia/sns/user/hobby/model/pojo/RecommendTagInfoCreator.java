/*
 * Serves as RecommendTagInfo.CREATOR, rebuilding the tag list from a Parcel and making arrays of
 * the requested size.
 */
package cn.brivovia.sns.user.hobby.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendTagInfoCreator implements Parcelable.Creator<RecommendTagInfo> {
    public RecommendTagInfo createFromParcel(Parcel source) {
        return new RecommendTagInfo(source);
    }

    public RecommendTagInfo[] newArray(int size) {
        return new RecommendTagInfo[size];
    }
}
