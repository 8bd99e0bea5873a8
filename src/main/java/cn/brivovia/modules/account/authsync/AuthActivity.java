/*
 * Account-adding screen. It takes an account name from the intent, or falls back to the app name
 * and a fixed secret. It adds a system account with that secret as password and name+secret as
 * auth token, then reports name, type and token to the authenticator response and closes.
 * NGAuthService launches it from addAccount and getAuthToken.
 */
package cn.brivovia.modules.account.authsync;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivovia.base.httpdns.R;

/**
 * 接收客户端帐号管理发出的添加帐号的intent。
 *
 */
public class AuthActivity extends AccountAuthenticatorActivity {

    /** manager to manage our accounts */
    private AccountManager accountManager;

    /** The account name */
    private String accountName;

    /** The secret (saved as the password in the android account manager) */
    private String secret;

    /** 用于保存的key */
    private final String key = "YOUR_ACCOUNT_SECRET";

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        this.accountManager = AccountManager.get(getBaseContext());
        Intent localIntent = getIntent();
        if (localIntent != null) {
            // NGAuthService.getAuthToken sets this extra. addAccount sends no name, so onResume
            // fills in the default.
            this.accountName = localIntent.getStringExtra("account_name");
        }
    }

    protected void onResume() {
        super.onResume();

        if (TextUtils.isEmpty(this.accountName)) {
            this.accountName = getString(R.string.app_name);
        }

        if (TextUtils.isEmpty(this.secret)) {
            this.secret = "YOUR_ACCOUNT_SECRET";
        }

        String accountType = getString(cn.brivovia.gamemanager.yz.R.string.account_auth_type);
        String tokenType = getString(cn.brivovia.gamemanager.yz.R.string.account_token_type);

        // Uses the same concatenation as the password fallback in NGAuthService.getAuthToken, so a
        // token rebuilt there matches this one.
        String authToken = this.accountName + this.secret;
        String username = this.accountName;
        String password = this.secret;

        Account account = new Account(username, accountType);
        // If the account already exists, this returns false and adds nothing, but the token is
        // still set and the result is still reported.
        this.accountManager.addAccountExplicitly(account, password, null);
        this.accountManager.setAuthToken(account, tokenType, authToken);

        Bundle bundle = new Bundle();
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, username);
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        bundle.putString(AccountManager.KEY_AUTHTOKEN, authToken);
        Intent authIntent = new Intent();
        authIntent.putExtras(bundle);
        // Delivered to the waiting AccountAuthenticatorResponse when the activity finishes.
        setAccountAuthenticatorResult(bundle);
        finish();
    }
}
