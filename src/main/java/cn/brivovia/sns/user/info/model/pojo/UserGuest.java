/*
 * Holds one visitor record parsed from JSON and passed through Parcels. parse never fails on
 * missing keys; each field takes its opt default. The Parcel constructor must read in exactly the
 * order writeToParcel writes: ucid, userName, customAvatar, visitTime, isBiggie as an int, then
 * gender.
 */
package cn.brivovia.sns.user.info.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One visitor of the user's home page, as the visitor list shows it.
 */
public class UserGuest implements Parcelable {

    public String ucid;

    public String userName;

    public String customAvatar;

    public long visitTime;

    public boolean isBiggie;

    /** 0 woman, 1 man, other values unknown. */
    public int gender = -1;

    public UserGuest() {
    }

    public static UserGuest parse(JSONObject json) {
        // json must not be null, since the opt methods are called on it directly.
        UserGuest guest = new UserGuest();
        guest.ucid = json.optString("ucid");
        guest.userName = json.optString("userName");
        guest.customAvatar = json.optString("customAvatar");
        guest.visitTime = json.optLong("visitTime");
        guest.isBiggie = json.optBoolean("isBiggie");
        // A missing gender stays -1, the unknown value, not 0, which would read as a woman.
        guest.gender = json.optInt("gender", -1);
        return guest;
    }

    UserGuest(Parcel in) {
        ucid = in.readString();
        userName = in.readString();
        customAvatar = in.readString();
        visitTime = in.readLong();
        // The boolean travels as a 1 or 0 int, matching writeToParcel.
        isBiggie = in.readInt() != 0;
        gender = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ucid);
        dest.writeString(userName);
        dest.writeString(customAvatar);
        dest.writeLong(visitTime);
        dest.writeInt(isBiggie ? 1 : 0);
        dest.writeInt(gender);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserGuest> CREATOR = new Creator<UserGuest>() {
        @Override
        public UserGuest createFromParcel(Parcel in) {
            return new UserGuest(in);
        }

        @Override
        public UserGuest[] newArray(int size) {
            return new UserGuest[size];
        }
    };
}
