/*
 * Pairs a numeric member level with its display name, compares levels by both values, and carries
 * them between Android components as a Parcelable.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupMemberLevel implements Parcelable {

    public int levelId;
    public String levelName;

    public GroupMemberLevel(int levelId, String levelName) {
        this.levelId = levelId;
        this.levelName = levelName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the int and then the string, in this order.
        dest.writeInt(this.levelId);
        dest.writeString(this.levelName);
    }

    public GroupMemberLevel(Parcel in) {
        this.levelId = in.readInt();
        this.levelName = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupMemberLevel that = (GroupMemberLevel) o;

        // Two levels are equal only when both id and name match, and a null name matches only a
        // null name. hashCode combines the same two values.
        if (levelId != that.levelId) return false;
        return levelName != null ? levelName.equals(that.levelName) : that.levelName == null;

    }

    @Override
    public int hashCode() {
        int result = levelId;
        result = 31 * result + (levelName != null ? levelName.hashCode() : 0);
        return result;
    }

    public static final Creator<GroupMemberLevel> CREATOR = new GroupMemberLevelCreator();
}
