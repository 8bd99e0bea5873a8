/*
 * Reads the user's photo list out of one combined-result entry and passes it through Parcels.
 * parseUserPhotoInfo wraps the entry in a Result to get its data, and only a JSONObject counts as
 * data. The list is always created, and is empty when "list" is missing. writeToParcel writes
 * isClosed as an int, then the typed list, and the Parcel constructor reads them back into a new
 * list.
 */
package cn.brivovia.sns.user.info.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's photo list and whether the album is closed to others.
 */
public class UserPhotoInfo implements Parcelable {

    public boolean isClosed;

    public ArrayList<UserPhoto> userPhotoList;

    public UserPhotoInfo() {
    }

    /** Reads the data of one combined result entry ("isClosed", "list"); null when it has none. */
    public static UserPhotoInfo parseUserPhotoInfo(JSONObject entry) {
        // The entry is turned back into text so Result can read it. Whatever getData returns, only
        // a JSONObject goes on, and anything else makes the method return null.
        Object data = new Result(entry.toString()).getData();
        JSONObject json = data instanceof JSONObject ? (JSONObject) data : null;
        if (json == null) {
            return null;
        }
        UserPhotoInfo info = new UserPhotoInfo();
        info.isClosed = json.optBoolean("isClosed");
        info.userPhotoList = new ArrayList<UserPhoto>();
        JSONArray list = json.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            info.userPhotoList.add(UserPhoto.parseUserPhoto(list.optJSONObject(i)));
        }
        return info;
    }

    UserPhotoInfo(Parcel in) {
        isClosed = in.readInt() != 0;
        // createTypedArrayList builds a new list from the Parcel, so the field needs no
        // initialiser on this path.
        userPhotoList = in.createTypedArrayList(UserPhoto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isClosed ? 1 : 0);
        dest.writeTypedList(userPhotoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserPhotoInfo> CREATOR = new Creator<UserPhotoInfo>() {
        @Override
        public UserPhotoInfo createFromParcel(Parcel in) {
            return new UserPhotoInfo(in);
        }

        @Override
        public UserPhotoInfo[] newArray(int size) {
            return new UserPhotoInfo[size];
        }
    };
}
