/*
 * Built either from one JSON entry by parse or from a parcel; both paths fill the same three
 * fields, and writeToParcel and the parcel constructor must keep the order taskName, exp, coin.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A task the user has just completed, as a reply's "taskRewards" lists it: the task and the
 * experience and coins it gave.
 */
public class TaskRewardInfo implements Parcelable {
    public String taskName = "";
    public long exp;
    public long coin;

    public static final Creator<TaskRewardInfo> CREATOR = new TaskRewardInfoCreator();

    public TaskRewardInfo() {
    }

    TaskRewardInfo(Parcel in) {
        this.taskName = in.readString();
        this.exp = in.readLong();
        this.coin = in.readLong();
    }

    /**
     * Null for a missing entry.
     */
    public static TaskRewardInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        TaskRewardInfo info = new TaskRewardInfo();
        // A missing key leaves an empty name rather than null.
        info.taskName = json.optString("taskName");
        // The keys are shared with UserLevelInfo and UserCoinInfo; a missing or non-numeric value
        // reads as 0.
        info.exp = json.optLong(UserLevelInfo.KEY_PROPERTY_EXP);
        info.coin = json.optLong(UserCoinInfo.KEY_PROPERTY_COIN);
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskName);
        dest.writeLong(exp);
        dest.writeLong(coin);
    }
}
