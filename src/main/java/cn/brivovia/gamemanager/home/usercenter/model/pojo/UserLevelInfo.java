/*
 * Carries a user's level, experience, upgrade cost, progress, level name and icon between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor walk the eight fields in
 * one fixed order, and CREATOR drives that constructor when unparcelling. equals and hashCode
 * compare values field by field, and the KEY_PROPERTY_ constants name the properties as strings.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  用户等级头衔
 */
public class UserLevelInfo implements Parcelable {

    public int level = 0;//等级

    public long exp = 0;//经验

    public int coinForUpgrade = 0;//升级所需的G币

    public String levelIconUrl = "";//级别名称图片

    public long nextLevelExpMin = 0;//升级经验最小值

    public int levelUpProgress = 0;//升级进度

    public String levelName = "";//级别名称

    public String levelDescUrl;//名称描述

    public UserLevelInfo() {
    }

    /**
     * Used by the Parcelable framework; its createFromParcel calls the Parcel constructor below,
     * so that constructor must stay reachable from this package.
     */
    public static final Creator<UserLevelInfo> CREATOR = new UserLevelInfoCreator();


    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so swapping two reads such as exp and coinForUpgrade would misread every later value.
     */
    protected UserLevelInfo(Parcel in) {
        this.level = in.readInt();
        this.exp = in.readLong();
        this.coinForUpgrade = in.readInt();
        this.levelIconUrl = in.readString();
        this.nextLevelExpMin = in.readLong();
        this.levelUpProgress = in.readInt();
        this.levelName = in.readString();
        this.levelDescUrl = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UserLevelInfo that = (UserLevelInfo) o;

        if (coinForUpgrade != that.coinForUpgrade) {
            return false;
        }
        if (exp != that.exp) {
            return false;
        }
        if (level != that.level) {
            return false;
        }
        if (levelUpProgress != that.levelUpProgress) {
            return false;
        }
        if (nextLevelExpMin != that.nextLevelExpMin) {
            return false;
        }
        // Null-safe string comparison: two null icon URLs count as equal, while a null on one side
        // only makes the objects unequal.
        if (levelIconUrl != null ? !levelIconUrl.equals(that.levelIconUrl) : that.levelIconUrl != null) {
            return false;
        }
        if (levelName != null ? !levelName.equals(that.levelName) : that.levelName != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = level;
        // Folds the 64-bit exp into 32 bits by XORing its high half into the low half, e.g. exp =
        // 0x100000005 gives 0x100000004, which casts to 4.
        result = 31 * result + (int) (exp ^ (exp >>> 32));
        result = 31 * result + coinForUpgrade;
        result = 31 * result + (levelIconUrl != null ? levelIconUrl.hashCode() : 0);
        result = 31 * result + (int) (nextLevelExpMin ^ (nextLevelExpMin >>> 32));
        result = 31 * result + levelUpProgress;
        result = 31 * result + (levelName != null ? levelName.hashCode() : 0);

        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads; a new field must be added at the same
        // position in both.
        dest.writeInt(level);
        dest.writeLong(exp);
        dest.writeInt(coinForUpgrade);
        dest.writeString(levelIconUrl);
        dest.writeLong(nextLevelExpMin);
        dest.writeInt(levelUpProgress);
        dest.writeString(levelName);
        dest.writeString(levelDescUrl);
    }

    public static final String KEY_PROPERTY_LEVEL = "level";


    public static final String KEY_PROPERTY_EXP = "exp";


    public static final String KEY_PROPERTY_COIN_FOR_UPGRADE = "coinForUpgrade";


    public static final String KEY_PROPERTY_LEVEL_ICON_URL = "levelIconUrl";


    public static final String KEY_PROPERTY_NEXT_LEVEL_EXPMIN = "nextLevelExpMin";


    public static final String KEY_PROPERTY_LEVEL_UP_PROGRESS = "levelUpProgress";


    public static final String KEY_PROPERTY_LEVEL_NAME = "levelName";

}
