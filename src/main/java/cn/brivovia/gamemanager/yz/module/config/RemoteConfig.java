/*
 * Reads server-set parameters from the application's SharedPreferences; nothing here writes them.
 */
package cn.brivovia.gamemanager.yz.module.config;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

/**
 * Parameters the server can change (FLEX_PARAM_CHANGES), kept in the application's preferences
 * as "remote_config_" + key.
 */
public class RemoteConfig {

    public static long getLong(String key, long defValue) {
        return BrivoViaClientApplication.getInstance().getPrefs().getLong("remote_config_" + key, defValue);
    }

    /** The parameter as text, "" when the server set none. */
    public static String get(String key) {
        // getAll returns whatever type was stored, so a number or boolean comes back as its text
        // instead of failing as a typed getter would.
        Object value = BrivoViaClientApplication.getInstance().getPrefs().getAll().get("remote_config_" + key);
        return value == null ? "" : String.valueOf(value);
    }
}
