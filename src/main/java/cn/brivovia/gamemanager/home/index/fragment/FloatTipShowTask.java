/*
 * Shows the unfinished-download reminder built by FloatNotifyTask. It first gives the view's
 * action button a fixed resume label; the null check skips this when the view has no action
 * button.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import cn.brivovia.library.notify.FloatInnerNotifyView;

final class FloatTipShowTask implements Runnable {
    final FloatNotifyTask task;
    final String tipText;

    FloatTipShowTask(FloatNotifyTask floatNotifyTask, String str) {
        this.task = floatNotifyTask;
        this.tipText = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FloatInnerNotifyView floatInnerNotifyView = this.task.fragment.floatNotifyView;
        if (floatInnerNotifyView.actionButton != null) {
            floatInnerNotifyView.actionButton.setText("继续下载");
        }
        this.task.fragment.floatNotifyView.show(this.tipText);
    }
}
