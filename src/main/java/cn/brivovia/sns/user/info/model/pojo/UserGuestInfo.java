/*
 * Parses one page of visitors from a JSON object and passes it through Parcels. parse builds the
 * PageInfo from "page" and one UserGuest per element of "list". A missing list leaves
 * userGuestsList empty rather than null. The Parcel form writes pageInfo and then the typed list,
 * and the constructor reads them back in that order into the list field set up above.
 */
package cn.brivovia.sns.user.info.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.library.uilib.model.pojo.PageInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of the user's visitors: the guests under "list" and the paging under "page".
 */
public class UserGuestInfo implements Parcelable {

    public PageInfo pageInfo;

    public ArrayList<UserGuest> userGuestsList = new ArrayList<UserGuest>();

    public UserGuestInfo() {
    }

    /** Null for a missing object. */
    public static UserGuestInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        UserGuestInfo info = new UserGuestInfo();
        info.pageInfo = PageInfo.parse(json.optJSONObject("page"));
        JSONArray list = json.optJSONArray("list");
        // The null check sits in the loop condition, so a missing "list" means zero iterations.
        for (int i = 0; list != null && i < list.length(); i++) {
            info.userGuestsList.add(UserGuest.parse(list.optJSONObject(i)));
        }
        return info;
    }

    UserGuestInfo(Parcel in) {
        // PageInfo's class loader is passed so the nested Parcelable's class can be found.
        pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
        // readTypedList fills the list created by the field initialiser, which runs before this
        // constructor body.
        in.readTypedList(userGuestsList, UserGuest.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pageInfo, flags);
        dest.writeTypedList(userGuestsList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserGuestInfo> CREATOR = new Creator<UserGuestInfo>() {
        @Override
        public UserGuestInfo createFromParcel(Parcel in) {
            return new UserGuestInfo(in);
        }

        @Override
        public UserGuestInfo[] newArray(int size) {
            return new UserGuestInfo[size];
        }
    };
}
