/*
 * Monkey action that toggles the login state. If a nonzero ucid is cached, it sends a logout
 * message, but only while the home activity exists; otherwise it logs in. performAutoLogin takes
 * the account and password from the first two lines of a file at the external storage root. When
 * those are missing it falls back to a random account from testAccounts with a fixed password, and
 * it sends the result as an auto-login request through the event environment. canRun always
 * returns true.
 */
package cn.brivovia.monkey.action;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import cn.brivovia.gamemanager.activity.HomeActivity;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.library.util.FileUtil;
import cn.brivovia.monkey.MonkeyAction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

public final class LoginLogoutMonkeyAction extends MonkeyAction {
    /**
     * Fallback account pool; performAutoLogin picks one entry uniformly at random when the login
     * file gives no usable credentials.
     */
    public static String[] testAccounts = {"100000001", "100000002", "100000003", "100000004", "100000005", "100000006", "100000007", "100000008", "100000009", "100000010", "100000011", "100000012", "100000013", "100000014", "100000015", "100000016", "100000017", "100000018", "100000019", "100000020", "100000021"};

    public static void performAutoLogin() {
        String[] credentials = readLoginFile("brivovia_login.txt");
        // readLoginFile returns either null or an array whose two entries are both non-empty, so
        // the emptiness check below only triggers on null.
        String account = credentials != null ? credentials[0] : null;
        String password = credentials != null ? credentials[1] : null;
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            // Example: nextInt(21) returns 0 to 20, so a draw of 4 picks "100000005".
            account = testAccounts[new Random().nextInt(testAccounts.length)];
            password = "TEST_PASSWORD";
        }
        StatLog.log("sdcard user info: " + account);
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        bundle.putInt("account_type", 0);
        bundle.putString("password", password);
        bundle.putBoolean("remember_pwd", true);
        bundle.putBoolean("is_auto_login", true);
        bundle.putString("captchaId", "");
        bundle.putInt("security_type", 0);
        bundle.putInt("login_from", 1);
        EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_account_account_request_ctrl_login", bundle, new IResultListener() {
            @Override // cn.brivovia.genericframework.basic.IResultListener
            public final void onResult(Bundle result) {
                String string = result.getString("call_back");
                if ("will_request_method".equals(string)) {
                    return;
                }
                if ("will_callback_method".equals(string)) {
                    return;
                }
                if ("call_back_method".equals(string)) {
                }
            }
        });
    }

    // Reads account (first line) and password (second line) from a file on external storage.
    private static String[] readLoginFile(String fileName) {
        String[] result = null;
        // Without external storage the method returns null at once, which sends callers to the
        // fallback account.
        if (FileUtil.isExternalStorageAvailable()) {
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            String account = null;
            String password = null;
            if (file.exists() && file.isFile()) {
                BufferedReader reader = null;
                try {
                    // Only the first two lines are read; a one-line file leaves password null, so
                    // the method returns null.
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                    account = reader.readLine();
                    password = reader.readLine();
                } catch (FileNotFoundException e) {
                    StatLog.logException(e);
                } catch (IOException e) {
                    StatLog.logException(e);
                } finally {
                    // The reader is closed whether reading succeeded or threw.
                    FileUtil.closeQuietly(reader);
                }
            }
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                result = new String[]{account, password};
            }
        }
        return result;
    }

    public static boolean isLoggedIn() {
        // Logged-in state is inferred from the cached ucid: the default 0 means no user.
        return KVCacheManager.getInstance().getKVInt("ucid", 0) != 0;
    }

    @Override
    // cn.brivovia.monkey.MonkeyAction
    public final void execute() {
        // When logged in but with no home activity, nothing happens; the logout result is not
        // inspected.
        if (isLoggedIn()) {
            if (HomeActivity.getInstance() != null) {
                EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_account_logout", null, new IResultListener() {
                    @Override // cn.brivovia.genericframework.basic.IResultListener
                    public void onResult(Bundle bundle) {
                    }
                });
                return;
            }
            return;
        }
        performAutoLogin();
    }

    @Override
    // cn.brivovia.monkey.MonkeyAction
    public final boolean canRun() {
        return true;
    }
}
