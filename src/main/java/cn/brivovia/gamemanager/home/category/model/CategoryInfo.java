/*
 * Holds one category entry, filled from a server JSON object by parse or from fields passed to a
 * constructor, and moved between Android components as a Parcelable. Fields are written to and
 * read from a Parcel in one fixed order, so writeToParcel and the Parcel constructor must change
 * together. Sorting goes through compareTo, which orders entries by the hash of groupTag.
 */
package cn.brivovia.gamemanager.home.category.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

@Deprecated
public class CategoryInfo implements Parcelable, Comparable<CategoryInfo> {
    public String groupTag;
    public String statFlag;
    public String mark;
    public String name;
    public int gameCount;
    public String groupIcon;
    public String iconUrl;

    public CategoryInfo() {

    }

    /**
     * mark is set to the statFlag value, so objects built with these constructors always carry the
     * same string in both fields.
     */
    public CategoryInfo(String groupTag, String statFlag, String name) {
        this.groupTag = groupTag;
        this.statFlag = statFlag;
        this.mark = statFlag;
        this.name = name;
    }

    public CategoryInfo(String groupTag, String statFlag, String name, String groupIcon) {
        this.groupTag = groupTag;
        this.statFlag = statFlag;
        this.mark = statFlag;
        this.name = name;
        this.groupIcon = groupIcon;
    }

    /**
     * optString yields an empty string and optInt yields 0 for missing keys, so no field is left
     * null. The JSON key "total" fills gameCount.
     */
    public static CategoryInfo parse(JSONObject gameInfoJson) {
        CategoryInfo categoryInfo = new CategoryInfo();
        categoryInfo.groupTag = gameInfoJson.optString("groupTag");
        categoryInfo.statFlag = gameInfoJson.optString("statFlag");
        categoryInfo.mark = gameInfoJson.optString("mark");
        categoryInfo.name = gameInfoJson.optString("name");
        categoryInfo.groupIcon = gameInfoJson.optString("groupIcon");
        categoryInfo.gameCount = gameInfoJson.optInt("total");
        categoryInfo.iconUrl = gameInfoJson.optString("iconUrl");
        return categoryInfo;
    }

    @Override
    public String toString() {
        return "groupTag=" + groupTag + ",statFlag=" + statFlag + ",mark=" + mark + ",name=" + name
                + ",groupIcon=" + groupIcon;
    }

    @Override
    public int compareTo(CategoryInfo another) {
        // Orders by groupTag.hashCode() only, so "a" (97) sorts before "b" (98), while two
        // different tags with equal hashes compare as 0. groupTag must be non-null on both sides.
        return (this.groupTag.hashCode() > another.groupTag.hashCode()) ? 1 : ((this.groupTag.hashCode() < another.groupTag.hashCode()) ? -1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor below, one for
        // one.
        dest.writeString(this.groupTag);
        dest.writeString(this.statFlag);
        dest.writeString(this.mark);
        dest.writeString(this.name);
        dest.writeString(this.groupIcon);
        dest.writeInt(this.gameCount);
        dest.writeString(this.iconUrl);
    }

    /**
     * Package-private so that CategoryInfoCreator in the same package can rebuild instances from a
     * parcel.
     */
    CategoryInfo(Parcel in) {
        this.groupTag = in.readString();
        this.statFlag = in.readString();
        this.mark = in.readString();
        this.name = in.readString();
        this.groupIcon = in.readString();
        this.gameCount = in.readInt();
        this.iconUrl = in.readString();
    }

    public static final Parcelable.Creator<CategoryInfo> CREATOR = new CategoryInfoCreator();
}
