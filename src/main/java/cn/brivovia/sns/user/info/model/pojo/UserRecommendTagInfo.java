/*
 * Holds the recommended tag categories parsed from a "list" array and passed through Parcels.
 * getHobbyCategoryByType searches any category list by type. The creator reads the typed list
 * straight into a new instance, in the order writeToParcel writes it.
 */
package cn.brivovia.sns.user.info.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The recommended interest tags, one category per hobby type.
 */
public class UserRecommendTagInfo implements Parcelable {
    public ArrayList<UserHobbyCategory> interestCategories = new ArrayList<UserHobbyCategory>();

    public UserRecommendTagInfo() {
    }

    /** Reads {"list": [category, ...]}. */
    public static UserRecommendTagInfo parse(JSONObject data) {
        UserRecommendTagInfo info = new UserRecommendTagInfo();
        // data must not be null, and a missing list leaves interestCategories empty.
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            info.interestCategories.add(UserHobbyCategory.parse(list.optJSONObject(i)));
        }
        return info;
    }

    /** The first category of the given type, or null. */
    public static UserHobbyCategory getHobbyCategoryByType(int type, ArrayList<UserHobbyCategory> categories) {
        // A linear scan in which the earlier category wins among duplicate types; with types [1,
        // 2, 1], type 1 returns the one at index 0.
        for (UserHobbyCategory category : categories) {
            if (category.type == type) {
                return category;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(interestCategories);
    }

    public static final Parcelable.Creator<UserRecommendTagInfo> CREATOR = new Parcelable.Creator<UserRecommendTagInfo>() {
        public UserRecommendTagInfo createFromParcel(Parcel source) {
            UserRecommendTagInfo info = new UserRecommendTagInfo();
            // There is no Parcel constructor, so the creator fills the list created by the field
            // initialiser directly.
            source.readTypedList(info.interestCategories, UserHobbyCategory.CREATOR);
            return info;
        }

        public UserRecommendTagInfo[] newArray(int size) {
            return new UserRecommendTagInfo[size];
        }
    };
}
