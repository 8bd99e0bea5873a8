/*
 * Bound service that hands the system one shared sync adapter. On each sync, the adapter's only
 * work is to notify observers of NGAccountProvider.CONTENT_URI.
 */
package cn.brivovia.modules.account.authsync;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

/**
 * 自动同步 多个登录使用同一个账户
 *
 */
public class NGSyncService extends Service {

    private static final Object lock = new Object();

    private static SyncAdapter syncAdapter = null;

    @Override
    public void onCreate() {
        // The lock keeps concurrent creations from building two adapters, and the static field
        // keeps one adapter for the whole process.
        synchronized (lock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Relies on onCreate having run first, as the service lifecycle does before binding.
        return syncAdapter.getSyncAdapterBinder();
    }

    /**
     * 同步适配器
     */
    static final class SyncAdapter extends AbstractThreadedSyncAdapter{

        public SyncAdapter(Context context, boolean autoInitialize) {
            // autoInitialize is ignored; true is always passed.
            super(context, true);
        }

        @Override
        public final void onPerformSync(
                Account account,
                Bundle extras,
                String authority,
                ContentProviderClient provider,
                SyncResult syncResult) {
            // 通知帐号数据发生变化
            getContext().getContentResolver().notifyChange(NGAccountProvider.CONTENT_URI, null, false);
        }
    }
}
