/*
 * Bound service that exposes an AbstractAccountAuthenticator for the app's account type.
 * addAccount allows only one account: if any account exists it opens AuthFailActivity, otherwise
 * AuthActivity. getAuthToken returns a cached token or rebuilds one from name plus password, and
 * only when neither exists does it send the user to AuthActivity. The other callbacks return null.
 */
package cn.brivovia.modules.account.authsync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import cn.brivovia.gamemanager.yz.R;

/**
 * 系统账户管理在 添加帐号 时 调用的服务
 *
 */
public class NGAuthService extends Service{
    private Authenticator authenticator;

    @Override
    public void onCreate() {
        authenticator = new Authenticator(this);
    }

    /* (non-Javadoc)
     * @see android.app.Service#onBind(android.content.Intent)
     */
    @Override
    public IBinder onBind(Intent arg0) {
        // Creates the authenticator if onCreate has not set it, so getIBinder is never called on
        // null.
        if(authenticator == null)
            authenticator = new Authenticator(this);
        return authenticator.getIBinder();
    }

    // 自定义帐号认证器
    final class Authenticator extends AbstractAccountAuthenticator {

        private final Context context;
        private AccountManager accountManager;

        public Authenticator(Context context) {
            super(context);
            this.context = context;
            accountManager = AccountManager.get(context);
        }

        // AccountManager.addAccount
        @Override
        public final Bundle addAccount(
                AccountAuthenticatorResponse response,
                String accountType,
                String authTokenType,
                String[] requiredFeatures,
                Bundle options) {
            Bundle result = new Bundle();
            // 已有帐号时转到失败提示界面
            Account[] accounts = accountManager.getAccountsByType(getString(R.string.account_auth_type));
            if ( accounts.length > 0 ) {
                Intent intent = new Intent(context, AuthFailActivity.class);

                // Passing the response lets the launched activity answer the caller. AuthActivity
                // does so through setAccountAuthenticatorResult, while AuthFailActivity only shows
                // a toast and closes.
                intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
                result.putParcelable(AccountManager.KEY_INTENT, intent);

            } else {
                Intent intent = new Intent(context, AuthActivity.class);
                intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
                result.putParcelable(AccountManager.KEY_INTENT, intent);
            }

            return result;
        }

        @Override
        public final Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            // Unsupported operations such as this one return null.
            return null;
        }

        @Override
        public final Bundle confirmCredentials(
                AccountAuthenticatorResponse response,
                Account account,
                Bundle options) {
            return null;
        }

        // AccountManager.getAuthToken
        @Override
        public final Bundle getAuthToken(
                AccountAuthenticatorResponse response,
                Account account,
                String tokenType,
                Bundle options) {

            // Always peeks the account_token_type token, whatever tokenType was asked for.
            String token = accountManager.peekAuthToken(account, getString(R.string.account_token_type));
            if ( TextUtils.isEmpty(token) ) {
                String psw = accountManager.getPassword(account);
                if (psw != null) {
                    // Example: name "u" with password "p" gives token "up", which matches what
                    // AuthActivity stored.
                    token = account.name + psw;
                }
            }

            Bundle result = new Bundle();
            // A found token is returned directly. Otherwise KEY_INTENT asks the caller to run
            // AuthActivity, which recreates the account under the same name.
            if ( !TextUtils.isEmpty(token) ) {
                result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                result.putString(AccountManager.KEY_AUTHTOKEN, token);
            } else {

                Intent intent = new Intent(context, AuthActivity.class);
                intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

                intent.putExtra("account_name", account.name);
                result.putParcelable(AccountManager.KEY_INTENT, intent);
            }

            return result;
        }

        @Override
        public final String getAuthTokenLabel(String authTokenType) {
            return null;
        }

        @Override
        public final Bundle updateCredentials(
                AccountAuthenticatorResponse response,
                Account account,
                String authTokenType,
                Bundle options) {
            return null;
        }

        @Override
        public final Bundle hasFeatures(
                AccountAuthenticatorResponse response,
                Account account,
                String[] features) {
            return null;
        }
    }
}
