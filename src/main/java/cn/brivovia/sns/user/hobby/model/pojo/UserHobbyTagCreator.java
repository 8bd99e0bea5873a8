/*
 * Serves as UserHobbyTag.CREATOR, rebuilding a tag from a Parcel and making tag arrays of the
 * requested size.
 */
package cn.brivovia.sns.user.hobby.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class UserHobbyTagCreator implements Parcelable.Creator<UserHobbyTag> {
    public UserHobbyTag createFromParcel(Parcel source) {
        return new UserHobbyTag(source);
    }

    public UserHobbyTag[] newArray(int size) {
        return new UserHobbyTag[size];
    }
}
