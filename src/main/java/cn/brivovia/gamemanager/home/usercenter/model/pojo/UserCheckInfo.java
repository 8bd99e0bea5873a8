/*
 * Holds a user's check-in state: whether they have checked in, the coins for this and the next
 * check-in, the day count, an activity link, unfinished tasks, and the make-up check-in status,
 * costs and counts. The state is filled from a JSON object by parse and carried between Android
 * components as a Parcelable. parse reads every field with an opt call, so a missing key never
 * throws: it falls back to the field's neutral value. writeToParcel and the Parcel constructor
 * move the same twelve fields in the same order, so a new field must go into both at the same
 * position.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class UserCheckInfo implements Parcelable {

    /**
     * JSON key names that parse reads, one for each instance field below.
     */
    public static final String KEY_PROPERTY_CHECKIN = "checkIn";

    public static final String KEY_PROPERTY_REWARD_COIN = "rewardCoin";

    public static final String KEY_PROPERTY_NEXT_REWRAD_COIN = "nextRewardCoin";

    public static final String KEY_PROPERTY_CHECKIN_DAYS = "checkInDays";

    public static final String KEY_PROPERTY_CHECKIN_ACTIVITY_URL = "activityUrl";

    public static final String KEY_UN_FINISHED_TASKS = "unfinishedTasks";

    public static final String KEY_STATUS = "status";

    public static final String KEY_REISSUECOINS = "reissueCoins";

    public static final String KEY_REISSUE_COST_TIME = "reissueCostTime";

    public static final String KEY_NEXT_ADD_IN_WAGE = "nextAddInWage";

    public static final String KEY_RESIDUE_TIMES = "residueTimes";

    public static final String KEY_MOTHLY_REISSUE_COPPER_TIME = "monthlyReissueCopperTime";

    /**
     * 非会员不需要补签
     */
    public static final int CHECK_IN_STATUS_NOT_MEMBER_NO_NEED_REPLACE = 0;

    /**
     * 非会员需要补签
     */
    public static final int CHECK_IN_STATUS_NOT_MEMBER_NEED_REPLACE = -1;

    /**
     * 可补签
     */
    public static final int CHECK_IN_STATUS_REPLACEMENT = 1;

    /**
     * 已经签到
     */
    public static final int CHECK_IN_STATUS_ALREADY_CHECK = 2;

    /**
     * 会员无需补签
     */
    public static final int CHECK_IN_STATUS_MEMBER_NO_NEED_REPLACE = 3;

    /**
     * parse passes this default as its fallback, so a response without the checkIn key still
     * yields true.
     */
    public boolean checkIn = true; // 当前是否签到

    public int rewardCoin = 0; // 本次签到奖励的金币数

    public int nextRewardCoin = 0; // 下次签到奖励的金币数

    public int checkInDays = 0; // 已签到天数

    public String activityUrl = ""; // 活动跳转的url

    public int unFinishedTasks; // 未完成任务数

    /**
     * Meant to hold one of the CHECK_IN_STATUS_ codes, but parse stores whatever integer arrives.
     * A missing key gives 0, which is the same as CHECK_IN_STATUS_NOT_MEMBER_NO_NEED_REPLACE.
     */
    public int status = 0; // 会员补签标记

    public int reissueCoins; // 补签花费金币数

    public int reissueCostTime;// 补签花费时间

    public int nextAddInWage;// 下次补签奖金数

    public int residueTimes;// 剩余次数

    public int monthlyReissueCopperTime;// 每月签到补签次数

    /**
     * parse starts from this constructor, so the declared defaults are the base that opt fallbacks
     * rely on.
     */
    public UserCheckInfo() {

    }

    /** Reads the check-in state from the user-centre or check-in answer's data. */
    public static UserCheckInfo parse(JSONObject json) {
        UserCheckInfo info = new UserCheckInfo();
        // Only checkIn has an explicit fallback. For example, {"rewardCoin":5} yields rewardCoin
        // 5, checkIn true, activityUrl "" and every other number 0.
        info.checkIn = json.optBoolean(KEY_PROPERTY_CHECKIN, info.checkIn);
        info.rewardCoin = json.optInt(KEY_PROPERTY_REWARD_COIN);
        info.nextRewardCoin = json.optInt(KEY_PROPERTY_NEXT_REWRAD_COIN);
        info.checkInDays = json.optInt(KEY_PROPERTY_CHECKIN_DAYS);
        // optString returns an empty string for a missing key, so activityUrl stays non-null after
        // parse.
        info.activityUrl = json.optString(KEY_PROPERTY_CHECKIN_ACTIVITY_URL);
        info.unFinishedTasks = json.optInt(KEY_UN_FINISHED_TASKS);
        info.status = json.optInt(KEY_STATUS);
        info.reissueCoins = json.optInt(KEY_REISSUECOINS);
        info.reissueCostTime = json.optInt(KEY_REISSUE_COST_TIME);
        info.nextAddInWage = json.optInt(KEY_NEXT_ADD_IN_WAGE);
        info.residueTimes = json.optInt(KEY_RESIDUE_TIMES);
        info.monthlyReissueCopperTime = json.optInt(KEY_MOTHLY_REISSUE_COPPER_TIME);
        return info;
    }

    /**
     * Compares only checkIn, checkInDays, nextRewardCoin, rewardCoin and activityUrl. Two objects
     * that differ only in status, task or make-up fields count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserCheckInfo userCheckInfo = (UserCheckInfo) o;

        if (checkIn != userCheckInfo.checkIn) return false;
        if (checkInDays != userCheckInfo.checkInDays) return false;
        if (nextRewardCoin != userCheckInfo.nextRewardCoin) return false;
        if (rewardCoin != userCheckInfo.rewardCoin) return false;
        return activityUrl.equals(userCheckInfo.activityUrl);

    }

    /**
     * Mixes the same five fields that equals uses, keeping the two consistent. For example,
     * checkIn true, rewardCoin 2, other numbers 0 and activityUrl "": 1 becomes 33, then 1023,
     * then 31713, then 983103.
     */
    @Override
    public int hashCode() {
        int result = (checkIn ? 1 : 0);
        result = 31 * result + rewardCoin;
        result = 31 * result + nextRewardCoin;
        result = 31 * result + checkInDays;
        result = 31 * result + activityUrl.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as a byte, 1 or 0; the Parcel constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.checkIn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rewardCoin);
        dest.writeInt(this.nextRewardCoin);
        dest.writeInt(this.checkInDays);
        dest.writeString(this.activityUrl);
        dest.writeInt(this.unFinishedTasks);
        dest.writeInt(this.status);
        dest.writeInt(this.reissueCoins);
        dest.writeInt(this.reissueCostTime);
        dest.writeInt(this.nextAddInWage);
        dest.writeInt(this.residueTimes);
        dest.writeInt(this.monthlyReissueCopperTime);

    }

    /**
     * Must read in exactly the order writeToParcel wrote. One swapped or missing read shifts every
     * later field.
     */
    protected UserCheckInfo(Parcel in) {
        this.checkIn = in.readByte() != 0;
        this.rewardCoin = in.readInt();
        this.nextRewardCoin = in.readInt();
        this.checkInDays = in.readInt();
        this.activityUrl = in.readString();
        this.unFinishedTasks = in.readInt();
        this.status = in.readInt();
        this.reissueCoins = in.readInt();
        this.reissueCostTime = in.readInt();
        this.nextAddInWage = in.readInt();
        this.residueTimes = in.readInt();
        this.monthlyReissueCopperTime = in.readInt();
    }

    /**
     * Android looks up a static field with exactly this name to rebuild a Parcelable from a
     * Parcel.
     */
    public static final Parcelable.Creator<UserCheckInfo> CREATOR = new UserCheckInfoCreator();
}
