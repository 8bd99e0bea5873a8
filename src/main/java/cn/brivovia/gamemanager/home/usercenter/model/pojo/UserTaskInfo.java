/*
 * Holds a user's task counts and pending experience. They are parcelled as three ints in a fixed
 * order and compared by value in equals and hashCode.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户任务
 */
public class UserTaskInfo implements Parcelable {

    public int incompleteCount = 0;//未完成任务数

    public int incompleteExp = 0;//未完成任务的经验值

    public int totalTask = 0;//任务总数

    /**
     * Static, so one flag is shared by every instance in the process; it is not written to the
     * Parcel and takes no part in equals or hashCode.
     */
    public static boolean redPointClicked = false;

    public UserTaskInfo() {
    }

    public static final Creator<UserTaskInfo> CREATOR = new UserTaskInfoCreator();


    /**
     * Reads the three ints in the same order writeToParcel writes them.
     */
    UserTaskInfo(Parcel in) {
        this.incompleteCount = in.readInt();
        this.incompleteExp = in.readInt();
        this.totalTask = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(incompleteCount);
        dest.writeInt(incompleteExp);
        dest.writeInt(totalTask);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UserTaskInfo that = (UserTaskInfo) o;

        if (incompleteCount != that.incompleteCount) {
            return false;
        }
        if (incompleteExp != that.incompleteExp) {
            return false;
        }
        if (totalTask != that.totalTask) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Example: counts 2, 30 and 5 give 2, then 31*2+30 = 92, then 31*92+5 = 2857.
        int result = incompleteCount;
        result = 31 * result + incompleteExp;
        result = 31 * result + totalTask;

        return result;
    }

    public static final String KEY_PROPERTY_INCOMPLETE_COUNT = "incompleteCount";
    public static final String KEY_PROPERTY_INCOMPLETE_EXP = "incompleteExp";
    public static final String KEY_PROPERTY_TOTAL_TASK = "total";
}
