/*
 * One shared handler guarded by a boolean. The first expiry shows a toast and posts
 * msg_account_logout, and only when that message's result arrives does it start a fresh login. The
 * flag stays set until the login reports either success or failure.
 */
package cn.brivovia.gamemanager.activity;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.account.AccountSession;

/**
 * What the client does when the server says the login has expired: it tells the user (the
 * server's message, else a default one), logs the account out and asks for a new login. While one
 * expiry is being handled, further ones are ignored.
 */
public final class AccountExpiredHandler {
    private static final AccountExpiredHandler INSTANCE = new AccountExpiredHandler();

    /**
     * Set on entry and cleared only inside the login callbacks, so it covers the whole chain from
     * toast to login result.
     */
    private boolean handling;

    public static AccountExpiredHandler getInstance() {
        return INSTANCE;
    }

    public void handle(String message) {
        // A repeat call while the chain is running returns here, so it neither shows a second
        // toast nor logs out again.
        if (handling) {
            return;
        }
        handling = true;
        // A null or empty server message falls back to the default string resource.
        if (TextUtils.isEmpty(message)) {
            SizeFormatter.showToast(R.string.account_expired_tips);
        } else {
            SizeFormatter.showToast(message);
        }
        // Login starts only after the logout result comes back, so the new login never overlaps
        // the logout.
        EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_account_logout", new Bundle(), new IResultListener() {
            @Override
            public void onResult(Bundle result) {
                AccountSession.getInstance().login(new AccountSession.LoginCallback() {
                    @Override
                    public void onLoginSuccess(int code) {
                        // Success and failure both clear the flag, so the next expiry is handled
                        // again.
                        handling = false;
                    }

                    @Override
                    public void onLoginFailed() {
                        handling = false;
                    }
                });
            }
        });
    }
}
