/*
 * Represents one privilege with its id and name plus level and un-got count fields, and is
 * parcelled in a fixed four-field order. parsePrivileges builds an array of these from the
 * privileges JSON array, and UserLevelPrivilegeInfo uses it for its list; it fills only
 * privilegeId and privilegeName, leaving unGetPrivilege and level at 0. equals and hashCode cover
 * all four fields.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.library.util.SizeFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 特权
 */
public class UserPrivilegeInfo implements Parcelable {
    public int unGetPrivilege = 0;//未获得的特权数
    public int level = 0;//等级
    public int privilegeId;//特权ID
    public String privilegeName;//特权名称

    public UserPrivilegeInfo() {
    }

    public static final Creator<UserPrivilegeInfo> CREATOR = new UserPrivilegeInfoCreator();


    /**
     * Reads in writeToParcel's order: three ints, then the name.
     */
    UserPrivilegeInfo(Parcel in) {
        this.unGetPrivilege = in.readInt();
        this.level = in.readInt();
        this.privilegeId = in.readInt();
        this.privilegeName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(unGetPrivilege);
        dest.writeInt(level);
        dest.writeInt(privilegeId);
        dest.writeString(privilegeName);
    }

    public static final String KEY_PRIVILEGES = "privileges";
    public static final String KEY_PRIVILEGE_ID = "privilegeId";
    public static final String KEY_PRIVILEGE_NAME = "privilegeName";
    public static final String KEY_PROPERTY_COUNT_UNGOT = "count";

    /**
     * Returns null rather than an empty array when the object is null, has no privileges array, or
     * that array is empty, so callers must null-check the result.
     */
    public static UserPrivilegeInfo[] parsePrivileges(JSONObject jsonObject) {
        JSONArray privileges = jsonObject != null ? jsonObject.optJSONArray(KEY_PRIVILEGES) : null;
        int privilegeCount = privileges == null ? 0 : privileges.length();
        UserPrivilegeInfo[] privilegeInfoArr = null;
        if (privilegeCount != 0) {
            privilegeInfoArr = new UserPrivilegeInfo[privilegeCount];
            for (int i = 0; i < privilegeCount; i++) {
                JSONObject privilegeObject = SizeFormatter.optJsonObject(privileges, i);
                // Entries for which SizeFormatter.optJsonObject gives null are skipped, leaving a
                // null slot at that index, so the result can have gaps; e.g. a two-element array
                // whose second entry yields null gives one filled slot and one null.
                if (privilegeObject == null) {
                    continue;
                }
                UserPrivilegeInfo privilegeInfo = new UserPrivilegeInfo();
                // Missing keys give org.json defaults: 0 for the id and an empty string for the
                // name.
                privilegeInfo.privilegeId = privilegeObject.optInt(KEY_PRIVILEGE_ID);
                privilegeInfo.privilegeName = privilegeObject.optString(KEY_PRIVILEGE_NAME);
                privilegeInfoArr[i] = privilegeInfo;
            }
        }
        return privilegeInfoArr;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UserPrivilegeInfo that = (UserPrivilegeInfo) o;

        if (level != that.level) {
            return false;
        }
        if (privilegeId != that.privilegeId) {
            return false;
        }
        if (unGetPrivilege != that.unGetPrivilege) {
            return false;
        }
        if (privilegeName != null ? !privilegeName.equals(that.privilegeName) : that.privilegeName != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = unGetPrivilege;
        result = 31 * result + level;
        result = 31 * result + privilegeId;
        result = 31 * result + (privilegeName != null ? privilegeName.hashCode() : 0);

        return result;
    }
}
