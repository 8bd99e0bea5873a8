/*
 * Singleton that takes a download record's destination path, wraps the APK file in a content URI
 * from the file provider, and starts the package installer activity on it.
 */
package cn.brivovia.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.library.stat.log.StatLog;

/**
 * Hands a downloaded APK to the system installer (through the app's file provider,
 * authority "<package>.fileprovider").
 */
public final class InstallManager {
    private static final InstallManager INSTANCE = new InstallManager();

    public static InstallManager getInstance() {
        return INSTANCE;
    }

    public void install(DownloadRecord record) {
        File apk = new File(record.appDestPath);
        // A missing file is only logged, and the call returns without starting anything.
        if (!apk.exists()) {
            StatLog.warn("install: no file " + record.appDestPath);
            return;
        }
        Context context = AppComponents.AppEnvironment.getInstance().getApplicationContext();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because an application context starts the activity; the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
