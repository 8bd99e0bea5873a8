/*
 * Serves as Data.CREATOR, rebuilding RandomUserRequest.Data through its package-private Parcel
 * constructor and making typed arrays of the requested size.
 */
package cn.brivovia.sns.user.hobby.model.api.model.sns_server.profile.tag;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于实现RandomUserRequest.Data接口Parcelable
 */
final class RandomUserRequestDataCreator implements Parcelable.Creator<RandomUserRequest.Data> {
    @Override
    public RandomUserRequest.Data createFromParcel(Parcel source) {
        return new RandomUserRequest.Data(source);
    }

    @Override
    public RandomUserRequest.Data[] newArray(int size) {
        return new RandomUserRequest.Data[size];
    }
}
