/*
 * Turns package-added and package-removed broadcasts into events on the application's event bus.
 * Each event carries an InstalledGameInfo built from the package name, and any other action is
 * ignored.
 */
package cn.brivovia.gamemanager.yz.system.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.model.pojo.InstalledGameInfo;
import cn.brivovia.gamemanager.yz.module.event.EventType;

/** Tells the client's event bus that a package was installed or removed (data: an InstalledGameInfo). */
public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Package broadcasts carry a package: URI; without one there is no name to report, so the
        // broadcast is dropped.
        if (intent.getData() == null) {
            return;
        }
        // For a URI like package:com.example.game, getSchemeSpecificPart gives com.example.game,
        // the bare package name.
        InstalledGameInfo info = new InstalledGameInfo(intent.getData().getSchemeSpecificPart());
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            BrivoViaClientApplication.getInstance().getEventBus().post(EventType.PACKAGE_INSTALLED, info, 3);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            BrivoViaClientApplication.getInstance().getEventBus().post(EventType.PACKAGE_UNINSTALLED, info, 3);
        }
    }
}
