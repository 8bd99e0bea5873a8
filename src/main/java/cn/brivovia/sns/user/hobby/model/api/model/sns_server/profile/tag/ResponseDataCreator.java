/*
 * Serves as ResponseData.CREATOR: createFromParcel rebuilds a ResponseData by reading its typed
 * user list from the Parcel, and newArray makes an array of the given size.
 */
package cn.brivovia.sns.user.hobby.model.api.model.sns_server.profile.tag;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataCreator implements Parcelable.Creator<RandomUserResponse.ResponseData> {
    @Override
    public RandomUserResponse.ResponseData createFromParcel(Parcel source) {
        return new RandomUserResponse.ResponseData(source);
    }

    @Override
    public RandomUserResponse.ResponseData[] newArray(int size) {
        return new RandomUserResponse.ResponseData[size];
    }
}
