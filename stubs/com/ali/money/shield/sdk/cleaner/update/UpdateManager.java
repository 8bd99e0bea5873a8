// Stand-in for the cleaner SDK's data updater (vendor code not available): picks a data package
// out of the server's answer, downloads it (checking its MD5) for the tree's DownloadCallback,
// and keeps the updates that wait for Wi-Fi.
package com.ali.money.shield.sdk.cleaner.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.ali.money.shield.sdk.bean.RegularSyncFile;
import com.ali.money.shield.sdk.cleaner.utils.FileUtils;
import com.ali.money.shield.sdk.update.UpdateWrapper;
import com.ali.money.shield.sdk.utils.MD5;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateManager {
    public static final String TAG = "Qdcl.UpdateManager";
    private static UpdateManager instance;

    final Context context;
    final SharedPreferences preferences;
    private final Map<DataTypeEnum, Pending> pending = new LinkedHashMap<DataTypeEnum, Pending>();

    /** An update that waits for Wi-Fi. */
    private static final class Pending {
        final RegularSyncFile file;
        final UpdateWrapper.UpdateStateListener stateListener;
        final UpdateListener.IUpdateListener updateListener;

        Pending(RegularSyncFile file, UpdateWrapper.UpdateStateListener stateListener, UpdateListener.IUpdateListener updateListener) {
            this.file = file;
            this.stateListener = stateListener;
            this.updateListener = updateListener;
        }
    }

    public static synchronized UpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateManager(context.getApplicationContext());
        }
        return instance;
    }

    private UpdateManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("ali_cleaner_update", Context.MODE_PRIVATE);
    }

    static JSONObject findLibPackage(UpdateManager manager, DataTypeEnum type, JSONObject libFiles) {
        return libFiles == null ? null : libFiles.getJSONObject(type.getLibName());
    }

    static void markDownloading(DataTypeEnum type, SharedPreferences preferences) {
        preferences.edit().putLong(type.getVersionKey() + "_download_time", System.currentTimeMillis()).apply();
    }

    synchronized boolean isPending(DataTypeEnum type) {
        return pending.containsKey(type);
    }

    synchronized void addPending(DataTypeEnum type, RegularSyncFile file, UpdateWrapper.UpdateStateListener stateListener,
            UpdateListener.IUpdateListener updateListener) {
        pending.put(type, new Pending(file, stateListener, updateListener));
    }

    /** Downloads what waited for Wi-Fi, for the installer it waited with. */
    static void runPendingUpdateRequest(Context context) {
        UpdateManager manager = getInstance(context);
        Map<DataTypeEnum, Pending> waiting;
        synchronized (manager) {
            waiting = new LinkedHashMap<DataTypeEnum, Pending>(manager.pending);
            manager.pending.clear();
        }
        for (Map.Entry<DataTypeEnum, Pending> entry : waiting.entrySet()) {
            RegularSyncFile file = entry.getValue().file;
            markDownloading(entry.getKey(), manager.preferences);
            manager.downloadFile(file.getUrl(), file.getMd5(), entry.getKey().getVersionKey(),
                    entry.getValue().stateListener, entry.getValue().updateListener, file.getVersion());
        }
    }

    void downloadFile(final String url, final String md5, final String versionKey,
            UpdateWrapper.UpdateStateListener stateListener, UpdateListener.IUpdateListener updateListener, int version) {
        final DownloadCallback callback = new DownloadCallback(this, url, stateListener, updateListener, versionKey, version);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(context.getFilesDir(), "cleaner_update/" + versionKey);
                String fileName = "package.zip";
                try {
                    dir.mkdirs();
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    InputStream in = new DigestInputStream(new URL(url).openStream(), digest);
                    OutputStream out = new FileOutputStream(new File(dir, fileName));
                    try {
                        FileUtils.copy(in, out);
                    } finally {
                        out.close();
                        in.close();
                    }
                    if (md5 != null && !md5.equalsIgnoreCase(MD5.toHex(digest.digest()))) {
                        new File(dir, fileName).delete();
                        callback.onDownloadFailed("md5 mismatch");
                        return;
                    }
                } catch (IOException | NoSuchAlgorithmException e) {
                    callback.onDownloadFailed(String.valueOf(e.getMessage()));
                    return;
                }
                callback.onDownloadSuccess(dir.getPath(), fileName);
            }
        }, "cleaner-update").start();
    }
}
