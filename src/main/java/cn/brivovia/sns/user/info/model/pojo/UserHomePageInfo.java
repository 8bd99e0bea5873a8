/*
 * Travels through a Parcel as nothing: writeToParcel writes no bytes, and the creator returns a
 * new empty object, so no state survives the trip.
 */
package cn.brivovia.sns.user.info.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's homepage info, handed to the tag editor and given back in its result.
 */
public class UserHomePageInfo implements Parcelable {
    public UserHomePageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<UserHomePageInfo> CREATOR = new Parcelable.Creator<UserHomePageInfo>() {
        public UserHomePageInfo createFromParcel(Parcel source) {
            // Reads nothing from the Parcel, matching the empty writeToParcel.
            return new UserHomePageInfo();
        }

        public UserHomePageInfo[] newArray(int size) {
            return new UserHomePageInfo[size];
        }
    };
}
