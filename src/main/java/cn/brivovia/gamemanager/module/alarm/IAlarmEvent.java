/*
 * Extends Parcelable, so every event must also write and read its own state.
 */
package cn.brivovia.gamemanager.module.alarm;

import android.os.Parcelable;

/**
 * An event an alarm fires: checkTime says whether the alarm id is this event's, and
 * handleAlarmEvent runs it.
 */
public interface IAlarmEvent extends Parcelable {
    boolean checkTime(int alarmId);

    void handleAlarmEvent(int alarmId);
}
