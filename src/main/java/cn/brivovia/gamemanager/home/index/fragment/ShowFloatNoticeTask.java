/*
 * Shows the completed-download message prepared by FloatNotifyTask on the float notify view and
 * records the notice as shown.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import cn.brivovia.library.stat.tracker.StatTracker;

final class ShowFloatNoticeTask implements Runnable {
    final FloatNotifyTask task;
    final String message;

    ShowFloatNoticeTask(FloatNotifyTask floatNotifyTask, String str) {
        this.task = floatNotifyTask;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.task.fragment.floatNotifyView.show(this.message);
        StatTracker.getInstance().addStat("block_show", "index_azts");
    }
}
