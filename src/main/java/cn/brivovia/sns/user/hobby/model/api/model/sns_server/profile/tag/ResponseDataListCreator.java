/*
 * Serves as ResponseDataList.CREATOR, rebuilding one user entry from a Parcel in its written field
 * order and making typed arrays for ResponseData's list reads.
 */
package cn.brivovia.sns.user.hobby.model.api.model.sns_server.profile.tag;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataListCreator implements Parcelable.Creator<RandomUserResponse.ResponseDataList> {
    @Override
    public RandomUserResponse.ResponseDataList createFromParcel(Parcel source) {
        return new RandomUserResponse.ResponseDataList(source);
    }

    @Override
    public RandomUserResponse.ResponseDataList[] newArray(int size) {
        return new RandomUserResponse.ResponseDataList[size];
    }
}
