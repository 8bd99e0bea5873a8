/*
 * Holds a user's membership grade, validity window, status and link, and carries them across
 * processes as a Parcelable. The Parcel constructor reads the five fields in the order
 * writeToParcel writes them, and CREATOR invokes that constructor. equals and hashCode use all
 * five fields.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  用户会员
 */
public class UserMemberInfo implements Parcelable {

    public int grade = 0;//会员等级

    public String validFrom = "";//等级生效时间

    public String validTo = "";//等级失效时间

    public int status = 0;//会员状态

    public String url = "";//会员等级url

    public UserMemberInfo() {
    }

    public static final Creator<UserMemberInfo> CREATOR = new UserMemberInfoCreator();


    /**
     * Order must match writeToParcel exactly: int, two strings, int, string; a mismatch shifts
     * every later read.
     */
    UserMemberInfo(Parcel in) {
        this.grade = in.readInt();
        this.validFrom = in.readString();
        this.validTo = in.readString();
        this.status = in.readInt();
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(grade);
        dest.writeString(validFrom);
        dest.writeString(validTo);
        dest.writeInt(status);
        dest.writeString(url);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing getClass rather than using instanceof keeps a subclass instance from ever
        // equalling this class, so equals stays symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UserMemberInfo that = (UserMemberInfo) o;

        if (grade != that.grade) {
            return false;
        }
        if (status != that.status) {
            return false;
        }
        if (url != null ? !url.equals(that.url) : that.url != null) {
            return false;
        }
        // Null-safe comparisons: two null strings are equal, but a null against a value is not.
        if (validFrom != null ? !validFrom.equals(that.validFrom) : that.validFrom != null) {
            return false;
        }

        if (validTo != null ? !validTo.equals(that.validTo) : that.validTo != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Example: grade 1, status 2 and all three strings null give 1, then 31, 961, 29793, and
        // finally 923583.
        int result = grade;
        result = 31 * result + (validFrom != null ? validFrom.hashCode() : 0);
        result = 31 * result + (validTo != null ? validTo.hashCode() : 0);
        result = 31 * result + status;
        result = 31 * result + (url != null ? url.hashCode() : 0);

        return result;
    }

    public static final String KEY_PROPERTY_GRADE = "grade";
    public static final String KEY_PROPERTY_VALID_FROM = "validFrom";
    public static final String KEY_PROPERTY_VALID_TO = "validTo";
    public static final String KEY_PROPERTY_STATUS = "status";
    public static final String KEY_PROPERTY_URL = "url";

    public static final int USER_MEMBER_STATUS_NON_MEMBER = 0; //非会员
    public static final int USER_MEMBER_STATUS_NORMAL_MEMBER = 1; //有效会员
    public static final int USER_MEMBER_STATUS_EXPIRED_MEMBER = 2; //过期会员
}
