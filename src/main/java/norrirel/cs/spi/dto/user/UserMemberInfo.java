/*
 * Member record that can be sent in a Parcel, written and read as int grade, long ucid, then int
 * status.
 */
package norrirel.cs.spi.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserMemberInfo implements Parcelable {
    public int grade;//会员等级
    public long ucid;
    public int status;

    public UserMemberInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.grade);
        // ucid is a long, so the read side must use readLong; a readInt here would leave every
        // later field off by one.
        dest.writeLong(this.ucid);
        dest.writeInt(this.status);
    }

    UserMemberInfo(Parcel in) {
        this.grade = in.readInt();
        this.ucid = in.readLong();
        this.status = in.readInt();
    }

    public static final Creator<UserMemberInfo> CREATOR = new UserMemberInfoCreator();
}
