/*
 * Reacts to storage, boot and power broadcasts by starting junk scanning work. A newly mounted
 * volume is scanned on its own. Boot runs an unforced scanFull, so only volumes with stale scan
 * time or a large change in free space are scanned. Power connect and disconnect only pass the new
 * power state to JunkScannerService. Every error is caught and logged, so a failing case never
 * escapes onReceive.
 */
package com.ali.money.shield.sdk.cleaner.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.ali.money.shield.sdk.cleaner.utils.StorageHelper;
import com.ali.money.shield.sdk.utils.LogHelper;
import com.ali.money.shield.sdk.utils.QdLog;

public class JunkScannerReceiver extends BroadcastReceiver {
    private static final String TAG = LogHelper.makeLogTag(JunkScannerReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            QdLog.d(TAG, "onReceive action = " + action);
            if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
                // Without the "storage_volume" extra the path to scan cannot be found, so nothing
                // is scanned.
                Parcelable parcelable = intent.getParcelableExtra("storage_volume");
                if (parcelable == null) {
                    QdLog.d(TAG, "not include EXTRA_STORAGE_VOLUME");
                } else {
                    StorageHelper.StorageVolume vol = StorageHelper.getVolumeInfo(context, parcelable);
                    if (vol == null) {
                        QdLog.d(TAG, "StorageVolume is null");
                    } else {
                        String path = vol.getPath();
                        // The manager comes from ManagerCreator rather than being constructed
                        // here.
                        JunkScanManager jsm = ManagerCreator.getManager(context, JunkScanManager.class);
                        jsm.scan(context, new String[] {
                            path
                        });
                    }
                }
            } else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
                // Nothing is scanned when media is unmounted
            } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                JunkScanManager jsm = ManagerCreator.getManager(context, JunkScanManager.class);
                jsm.scanFull(context, false);
            } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                // Power changes start the service with only a boolean status extra and no paths.
                Intent service = new Intent(context, JunkScannerService.class);
                service.putExtra("intent_extra_power_status", true);
                context.startService(service);
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                Intent service = new Intent(context, JunkScannerService.class);
                service.putExtra("intent_extra_power_status", false);
                context.startService(service);
            }
        } catch (Throwable e) {
            QdLog.w(TAG, "onReceive error occurred: " + e);
        }
    }
}
