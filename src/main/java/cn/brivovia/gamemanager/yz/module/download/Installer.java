/*
 * Gathers signature information for a downloaded APK and for the installed package of the same
 * name. It then hands both flags and the record to the main process through BackProcMessenger.
 */
package cn.brivovia.gamemanager.yz.module.download;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.module.event.EventType;
import cn.brivovia.gamemanager.yz.module.ipc.BackProcMessenger;

import java.util.Arrays;

/**
 * Installs a downloaded APK: the main process's activity opens the system installer
 * (USE_SYSTEM_INSTALLER_IN_ACTIVITY) with the record and whether the package is signed like the
 * installed game.
 */
public class Installer {

    public void install(DownloadRecord record) {
        PackageManager pm = BrivoViaClientApplication.getInstance().getPackageManager();
        // String.valueOf turns a null path into the text "null", which names no archive, so apk is
        // null and no check is asked for.
        PackageInfo apk = pm.getPackageArchiveInfo(String.valueOf(record.appDestPath), PackageManager.GET_SIGNATURES);
        PackageInfo installed;
        try {
            installed = pm.getPackageInfo(record.pkgName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed gives installed null, so is_sign_matched is false.
            installed = null;
        }
        Bundle b = new Bundle();
        b.putParcelable("download_record", record);
        // an APK whose signature can't be read is handed to the installer unchecked
        b.putBoolean("should_check_sign", apk != null && apk.signatures != null);
        b.putBoolean("is_sign_matched", apk != null && installed != null
                && Arrays.equals(apk.signatures, installed.signatures));
        // If the main process has not announced itself, send returns false and no installer opens.
        BackProcMessenger.send(EventType.USE_SYSTEM_INSTALLER_IN_ACTIVITY.ordinal(), b);
    }
}
