/*
 * User honor entry that can be sent in a Parcel: an int type followed by two strings, read back in
 * the same order by the Parcel constructor.
 */
package norrirel.cs.spi.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserHonorInfo implements Parcelable {
    public int certificateType;
    public String honorTitle;
    public String certificateDescUrl;

    public UserHonorInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in UserHonorInfo(Parcel); null strings survive,
        // because writeString and readString keep null.
        dest.writeInt(this.certificateType);
        dest.writeString(this.honorTitle);
        dest.writeString(this.certificateDescUrl);
    }

    UserHonorInfo(Parcel in) {
        this.certificateType = in.readInt();
        this.honorTitle = in.readString();
        this.certificateDescUrl = in.readString();
    }

    public static final Creator<UserHonorInfo> CREATOR = new UserHonorInfoCreator();
}
