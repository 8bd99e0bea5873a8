/*
 * Reacts to the first-run notice dialog. Declining kills the main process at once. Accepting
 * stores the activity's current receiveNotifications value and the checkbox state in the app
 * prefs, then runs StartGuideTask through TaskExecutor with the saved state.
 */
package cn.brivovia.gamemanager.yz.activity;

import android.os.Bundle;

import cn.brivovia.gamemanager.yz.biz.base.ui.CheckBoxConfirmDialog;
import cn.brivovia.gamemanager.yz.lib.task.TaskExecutor;

/**
 * The first-run notice: accepting restores the notification setting, remembers "don't remind
 * again" when checked and goes on to the guide; declining leaves the client.
 */
class GuideDialogListener implements CheckBoxConfirmDialog.Listener {

    private final UserGuideActivity activity;
    private final Bundle savedInstanceState;

    GuideDialogListener(UserGuideActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onButtonClicked(CheckBoxConfirmDialog dialog, boolean positive, boolean checked) {
        if (!positive) {
            activity.killMainProcess();
            // The return keeps a declined notice from saving prefs or starting the guide while the
            // process is being ended.
            return;
        }
        // The checkbox state is stored as given under pref_show_start_dialog_again, and commit
        // writes both values before the task is queued.
        activity.mApp.getPrefs().edit()
                .putBoolean("pref_receive_notifications", activity.receiveNotifications)
                .putBoolean("pref_show_start_dialog_again", checked)
                .commit();
        TaskExecutor.execute(new StartGuideTask(activity, savedInstanceState));
    }
}
