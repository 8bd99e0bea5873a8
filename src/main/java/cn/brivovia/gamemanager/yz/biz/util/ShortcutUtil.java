/*
 * Broadcasts the launcher's install-shortcut action, so a home-screen shortcut starts a given
 * package.
 */
package cn.brivovia.gamemanager.yz.biz.util;

import android.content.Context;
import android.content.Intent;

/** Home-screen shortcuts that start the app. */
public class ShortcutUtil {

    /** Asks the launcher for a shortcut named name that starts package pkg; 0 when asked, -1 when pkg has no launcher. */
    public static int addShortcut(Context context, String name, String pkg) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (launch == null) {
            return -1;
        }
        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        // The icon is the calling app's own icon, not pkg's; with an icon id of 0 no icon extra is
        // sent.
        int icon = context.getApplicationInfo().icon;
        if (icon != 0) {
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, icon));
        }
        intent.putExtra("duplicate", false);
        context.sendBroadcast(intent);
        // 0 only means the broadcast was sent; whether a launcher adds the shortcut is not
        // reported back.
        return 0;
    }
}
