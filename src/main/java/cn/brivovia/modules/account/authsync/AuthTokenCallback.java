/*
 * Receives an AccountManager result bundle, rebuilds the Account from its name and type, and turns
 * on syncing for it through SyncSettings.
 */
package cn.brivovia.modules.account.authsync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

import cn.brivovia.library.stat.log.StatLog;

/**
 * 处理返回 业务授权 结果
 *
 */
public final class AuthTokenCallback
        implements AccountManagerCallback<Bundle> {

    public final void run(AccountManagerFuture<Bundle> future) {

        try {

            // getResult can throw on cancel, authenticator or I/O errors. All of them are caught
            // and logged, and sync is then not enabled.
            Bundle result = future.getResult();
            String name = result.getString(AccountManager.KEY_ACCOUNT_NAME);
            String type = result.getString(AccountManager.KEY_ACCOUNT_TYPE);
            Account account = new Account(name, type);
            SyncSettings.enableSync(account);
        } catch (Exception e) {
            StatLog.logException(e);
        }
    }
}
