/*
 * Groups hobby tags under a category type, read from JSON and passed through Parcels. parse reads
 * each element of "list" as a recommended tag. writeToParcel and the Parcel constructor share the
 * order: type, then tags.
 */
package cn.brivovia.sns.user.info.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.sns.user.hobby.model.pojo.UserHobbyTag;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One hobby category (its type) with its tags.
 */
public class UserHobbyCategory implements Parcelable {
    public int type;
    public ArrayList<UserHobbyTag> categoryTags = new ArrayList<UserHobbyTag>();

    public UserHobbyCategory() {
    }

    /** Reads {"type": 1, "list": [{"tag": "RPG", "type": 1}, ...]}. */
    public static UserHobbyCategory parse(JSONObject data) {
        UserHobbyCategory category = new UserHobbyCategory();
        // data must not be null. A missing "type" gives 0, and a missing list gives a category
        // with no tags.
        category.type = data.optInt("type");
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            // Each element goes through UserHobbyTag.paresRecommend, so the tag format is the one
            // that method reads.
            category.categoryTags.add(UserHobbyTag.paresRecommend(list.optJSONObject(i)));
        }
        return category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeTypedList(categoryTags);
    }

    UserHobbyCategory(Parcel in) {
        type = in.readInt();
        // Fills the list created by the field initialiser.
        in.readTypedList(categoryTags, UserHobbyTag.CREATOR);
    }

    public static final Parcelable.Creator<UserHobbyCategory> CREATOR = new Parcelable.Creator<UserHobbyCategory>() {
        public UserHobbyCategory createFromParcel(Parcel source) {
            return new UserHobbyCategory(source);
        }

        public UserHobbyCategory[] newArray(int size) {
            return new UserHobbyCategory[size];
        }
    };
}
