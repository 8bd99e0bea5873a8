/*
 * User summary that can be sent in a Parcel, holding strings, an id, a list of honor entries and a
 * nested member record. The Parcel constructor reads the fields in the order writeToParcel writes
 * them.
 */
package norrirel.cs.spi.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserSimpleInfo implements Parcelable {
    public String logoUrl;
    public long ucid;
    public String name;// 昵称
    /**
     * Starts empty rather than null, so the Parcel constructor has a list to fill, since field
     * initializers run before the constructor body.
     */
    public List<UserHonorInfo> honorInfos = new ArrayList<UserHonorInfo>();// 荣誉列表
    public UserMemberInfo memberInfo;

    public UserSimpleInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.logoUrl);
        dest.writeLong(this.ucid);
        dest.writeString(this.name);
        // writeTypedList writes the element count followed by each UserHonorInfo, and a null list
        // is written as a count of -1.
        dest.writeTypedList(this.honorInfos);
        dest.writeParcelable(this.memberInfo, flags);
    }

    UserSimpleInfo(Parcel in) {
        this.logoUrl = in.readString();
        this.ucid = in.readLong();
        this.name = in.readString();
        // Reads the entries back through UserHonorInfo.CREATOR; a count of -1 from a null list
        // leaves the list empty.
        in.readTypedList(this.honorInfos, UserHonorInfo.CREATOR);
        this.memberInfo = in.readParcelable(UserMemberInfo.class.getClassLoader());
    }

    public static final Creator<UserSimpleInfo> CREATOR = new UserSimpleInfoCreator();
}
