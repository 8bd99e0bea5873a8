/*
 * Periodic task that batches queued chat notifications. Each run shows every pending notif through
 * the manager, empties the queue and posts itself again on the manager's handler. A run that finds
 * the queue empty clears the pending status and does not reschedule.
 */
package cn.brivovia.modules.im.biz.notification;

import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.modules.im.biz.notification.model.BaseNotif;

/**
 * 消息通知队列定时刷新任务：2s 间隔执行
 */
final class ChatFlushTask implements Runnable {
    final IMNotificationManager owner;

    ChatFlushTask(IMNotificationManager manager) {
        this.owner = manager;
    }

    @Override
    public final void run() {
        // 如果队列为空，则终止定时刷新任务
        if (this.owner.pendingNotifs.size() == 0) {
            StatLog.info("No more pending chat notification, reset pending status");
            this.owner.setPendingStatus(false);
        } else {
            // 将现有所有待处理notif刷到通知栏上
            for (int i = 0; i < this.owner.pendingNotifs.size(); i++) {
                BaseNotif pop = (BaseNotif) this.owner.pendingNotifs.get(i);
                this.owner.showNotif(pop);
            }
            // The size is logged before the clear, so it counts the notifs just shown.
            StatLog.info("Flush chat notification: count=%d", Integer.valueOf(this.owner.pendingNotifs.size()));
            // 清空待处理队列
            this.owner.pendingNotifs.clear();
            // 2 秒后继续定时任务
            this.owner.handler.postDelayed(this, 2000L);
        }
    }
}
