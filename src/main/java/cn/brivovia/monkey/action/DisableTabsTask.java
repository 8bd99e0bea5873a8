/*
 * Runnable posted by HomeTabsDisableAction.scheduleTabDisable. It fetches the home screen's decor
 * view and, one after another, swaps the click listener of four bottom tabs looked up by resource
 * id name.
 */
package cn.brivovia.monkey.action;

import android.view.View;

import cn.brivovia.library.stat.log.StatLog;

final class DisableTabsTask implements Runnable {
    DisableTabsTask() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any exception, such as a missing home activity instance, ends the run quietly; tabs
        // handled before the failure keep their new listener.
        try {
            View rootView = HomeTabsDisableAction.getRootView();
            HomeTabsDisableAction.disableButton(rootView, "rb_bottom_home");
            HomeTabsDisableAction.disableButton(rootView, "rb_bottom_categories");
            HomeTabsDisableAction.disableButton(rootView, "rb_bottom_user_center");
            HomeTabsDisableAction.disableButton(rootView, "rb_bottom_discovery");
        } catch (Exception e) {
            StatLog.isDebug();
        }
    }
}
