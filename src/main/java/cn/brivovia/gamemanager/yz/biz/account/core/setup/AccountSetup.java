/*
 * Holds a single SharedPreferences that init opens. getPrefs returns null until init has run with
 * a context.
 */
package cn.brivovia.gamemanager.yz.biz.account.core.setup;

import android.content.Context;
import android.content.SharedPreferences;

/** Where the account module keeps its state: the "account" preferences of the application. */
public class AccountSetup {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Calling init again replaces the held preferences with whatever the new context returns.
        prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }
}
