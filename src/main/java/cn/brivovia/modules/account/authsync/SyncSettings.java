/*
 * Turns on syncing for a newly added account against the authsync provider authority and starts an
 * immediate sync.
 */
package cn.brivovia.modules.account.authsync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;

import cn.brivovia.library.stat.log.StatLog;

public final class SyncSettings {

    /**
     * 当添加帐号的时后，开启相关的设置
     */
    public static void enableSync(Account account) {
        // A null account does nothing.
        if (account != null) {
            StatLog.debug("setSyncProperty,account=" + account);

            // Marks the account syncable, enables automatic sync and schedules a periodic sync
            // every 60 seconds with empty extras.
            ContentResolver.setIsSyncable(account, "cn.brivovia.modules.account.authsync.provider", 1);
            ContentResolver.setSyncAutomatically(account, "cn.brivovia.modules.account.authsync.provider", true);
            ContentResolver.addPeriodicSync(account, "cn.brivovia.modules.account.authsync.provider", new Bundle(), 60L);

            Bundle bundle = new Bundle();
            // These extra keys ask the sync framework to run this request now instead of waiting
            // for the schedule.
            bundle.putBoolean("force", true);
            bundle.putBoolean("expedited", true);
            ContentResolver.requestSync(account, "cn.brivovia.modules.account.authsync.provider", bundle);
        }
    }
}
