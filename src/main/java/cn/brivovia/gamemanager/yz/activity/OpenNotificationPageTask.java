/*
 * Stores, in one synchronous commit, that the detail page was opened from notification
 * notificationId, along with its alarm type. It then posts a SWITCH_PAGE event on the app's event
 * bus to show the game detail page for url.
 */
package cn.brivovia.gamemanager.yz.activity;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.constant.PageId;
import cn.brivovia.gamemanager.yz.module.event.EventData;
import cn.brivovia.gamemanager.yz.module.event.EventType;

/**
 * A notification pointing at a template: remembers which notification opened the detail page
 * (until the client clears its notification keys) and opens the page.
 */
class OpenNotificationPageTask implements Runnable {

    private final int notificationId;
    private final String url;
    private final int alarmType;

    /**
     * Only the id, url and alarm type are kept; the activity is dropped.
     */
    OpenNotificationPageTask(MainActivity activity, int notificationId, String url, int alarmType) {
        this.notificationId = notificationId;
        this.url = url;
        this.alarmType = alarmType;
    }

    @Override
    public void run() {
        BrivoViaClientApplication app = BrivoViaClientApplication.getInstance();
        // The prefs are committed before the event is posted, so the keys are already written when
        // the page switch is handled.
        app.getPrefs().edit()
                .putBoolean("pref_key_from_notifictions_detail", true)
                .putInt("pref_key_from_notifictions_id", notificationId)
                .putInt("pref_key_from_notifictions_alarm_type_detail", alarmType)
                .commit();
        app.getEventBus().post(EventType.SWITCH_PAGE, new EventData(PageId.PAGE_ID_GAME_DETAIL, url), 3);
    }
}
