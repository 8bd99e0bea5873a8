/*
 * Parcelable.Creator behind RecommendGameGroupInfo.CREATOR, calling its package-private Parcel
 * constructor and allocating RecommendGameGroupInfo arrays of the requested size.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendGameGroupInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return (new RecommendGameGroupInfo(in));
    }

    @Override
    public final Object[] newArray(int size) {
        return (new RecommendGameGroupInfo[size]);
    }
}
