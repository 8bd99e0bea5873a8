/*
 * Runnable that handles one alarm intent of NotificationsPushService, choosing its work by the
 * suffix of the action. It reads and calls the service's package-level fields and methods
 * directly.
 */
package cn.brivovia.gamemanager.yz.system.service;

import android.content.Intent;

import cn.brivovia.gamemanager.yz.model.pojo.NotificationMessage;

/**
 * Handles one alarm of NotificationsPushService: "push" fetches the notices when the interval has
 * passed, "showNotification" shows the notice whose alarm went off, the other checks look at the
 * notices still waiting.
 */
final class PushNotificationTask implements Runnable {

    private final NotificationsPushService service;
    private final Intent intent;
    private final String action;

    PushNotificationTask(NotificationsPushService service, Intent intent, String action) {
        this.service = service;
        this.intent = intent;
        this.action = action;
    }

    @Override
    public void run() {
        // Fetches only once lastPushTime plus pushInterval has passed. For example, a last push at
        // 1,000,000 ms with a 600,000 ms interval waits until 1,600,000 ms.
        if (action.endsWith(".push")) {
            if (System.currentTimeMillis() >= service.lastPushTime + service.pushInterval) {
                service.requestNotificationList();
            }
        } else if (action.endsWith(".showNotification")) {
            // A missing extra gives -1. A notice that is not found, or is not in state 0, is
            // skipped.
            NotificationMessage message = service.messageStore.findById(intent.getIntExtra("notifictionsCode", -1));
            if (message != null && message.state == 0) {
                service.dispatchMessage(message);
            }
        } else {
            // Any other action falls through to checking the notices still waiting.
            service.checkPendingMessages();
        }
    }
}
