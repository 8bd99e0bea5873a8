/*
 * Its constructor, start and stop do nothing, so the notice service's calls to start and stop it
 * have no effect.
 */
package cn.brivovia.gamemanager.yz.system.service;

import android.content.Context;

/**
 * Started and stopped with the notice service. The reminders themselves run on the service's
 * repeating alarms (checkNetGameGiftTime, showNetGameNotification), so it holds no work of its own.
 */
final class ReminderScheduler {

    ReminderScheduler(Context context) {
    }

    void start() {
    }

    void stop() {
    }
}
