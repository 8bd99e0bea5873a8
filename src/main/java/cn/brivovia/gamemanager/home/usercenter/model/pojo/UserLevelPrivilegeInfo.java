/*
 * Pairs a user level and its name with that level's privilege list. Instances are built either
 * from JSON through parseLevelPrivilege, which hands the privileges array to
 * UserPrivilegeInfo.parsePrivileges, or from a Parcel through CREATOR. The privilege array is
 * written and read as a nested Parcelable array after level and levelName.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 用户等级特权
 */
public class UserLevelPrivilegeInfo implements Parcelable {

    public int level = 0;//用户等级

    public String levelName;//用户等级的名称

    public UserPrivilegeInfo[] privilegeInfoArr;//等级的特权列表

    public UserLevelPrivilegeInfo() {
    }

    public static final Creator<UserLevelPrivilegeInfo> CREATOR = new UserLevelPrivilegeInfoCreator();

    UserLevelPrivilegeInfo(Parcel in) {
        this.level = in.readInt();
        this.levelName = in.readString();
        // readParcelableArray returns a Parcelable[], which cannot be cast to UserPrivilegeInfo[]
        // directly, so each element is cast into a new typed array; when the array is null or
        // empty, privilegeInfoArr stays null.
        Parcelable[] privilegeInfos = in.readParcelableArray(UserPrivilegeInfo.class.getClassLoader());
        int privilegeCount = privilegeInfos == null ? 0 : privilegeInfos.length;
        if (privilegeCount > 0) {
            this.privilegeInfoArr = new UserPrivilegeInfo[privilegeCount];
            for (int i = 0; i < privilegeCount; i++) {
                privilegeInfoArr[i] = (UserPrivilegeInfo) privilegeInfos[i];
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeString(levelName);
        dest.writeParcelableArray(privilegeInfoArr, flags);
    }

    public static final String KEY_LEVEL = "level";
    public static final String KEY_LEVEL_NAME = "levelName";

    /**
     * Returns null for a null object; missing keys fall back to org.json defaults, 0 for level and
     * an empty string for levelName.
     */
    public static UserLevelPrivilegeInfo parseLevelPrivilege(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        UserLevelPrivilegeInfo levelPrivilegeInfo = new UserLevelPrivilegeInfo();
        levelPrivilegeInfo.level = jsonObject.optInt(KEY_LEVEL);
        levelPrivilegeInfo.levelName = jsonObject.optString(KEY_LEVEL_NAME);
        levelPrivilegeInfo.privilegeInfoArr = UserPrivilegeInfo.parsePrivileges(jsonObject);
        return levelPrivilegeInfo;
    }
}
