package cn.brivovia.modules.message;

import android.os.Parcel;

import cn.brivovia.gamemanager.module.alarm.IAlarmEvent;

class PushMsgManager$9 implements IAlarmEvent {
    final PushMsgManager this$0;

    PushMsgManager$9(final PushMsgManager pushMsgManager) {
        this$0 = pushMsgManager;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
    }

    /**
     * Only alarm id 1018 is accepted, and handleAlarmEvent checks it again so no other id reaches
     * onPushMsgAlarm.
     */
    @Override
    public boolean checkTime(final int n) {
        return 1018 == n;
    }

    @Override
    public void handleAlarmEvent(final int n) {
        if (1018 == n) {
            this$0.onPushMsgAlarm();
        }
    }
}
