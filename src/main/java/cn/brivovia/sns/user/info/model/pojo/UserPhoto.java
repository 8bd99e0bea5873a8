/*
 * Maps one JSON photo object to id and url, and passes it through a Parcel with the fields in a
 * fixed order: id, then url.
 */
package cn.brivovia.sns.user.info.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One photo of the user's home page: its id and picture url.
 */
public class UserPhoto implements Parcelable {

    public long id;

    public String url;

    public UserPhoto() {
    }

    public static UserPhoto parseUserPhoto(JSONObject json) {
        UserPhoto photo = new UserPhoto();
        // json must not be null. A missing id gives 0, and a missing url takes optString's
        // default.
        photo.id = json.optLong("id");
        photo.url = json.optString("url");
        return photo;
    }

    UserPhoto(Parcel in) {
        id = in.readLong();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserPhoto> CREATOR = new Creator<UserPhoto>() {
        @Override
        public UserPhoto createFromParcel(Parcel in) {
            return new UserPhoto(in);
        }

        @Override
        public UserPhoto[] newArray(int size) {
            return new UserPhoto[size];
        }
    };
}
