/*
 * Wraps a single U point value held as a String, which is parcelled as one string and compared by
 * value in equals and hashCode.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户“U点”
 */
public class UserUPointInfo implements Parcelable {

    public String uPoint = "";//U点

    public UserUPointInfo() {
    }

    public static final Creator<UserUPointInfo> CREATOR = new UserUPointInfoCreator();


    UserUPointInfo(Parcel in) {
        this.uPoint = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uPoint);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UserUPointInfo that = (UserUPointInfo) o;

        // Two null values count as equal; a null against a non-null value does not.
        if (uPoint != null ? !uPoint.equals(that.uPoint) : that.uPoint != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Null hashes to 0, matching the null handling in equals.
        return uPoint != null ? uPoint.hashCode() : 0;
    }

    public static final String KEY_PROPERTY_UPOINT = "upoint";
}
