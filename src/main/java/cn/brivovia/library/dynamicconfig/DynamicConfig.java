/*
 * Reads server-set values as strings from the private dynamic_config preferences and parses ints
 * and booleans from them. The application context is looked up again on every call.
 */
package cn.brivovia.library.dynamicconfig;

import android.content.Context;
import android.content.SharedPreferences;

import cn.brivovia.gamemanager.startup.init.AppComponents;

/**
 * Switches and values the server can change without a new release, kept as strings in the
 * "dynamic_config" preferences. A key that is not there reads as off, 0 or null.
 */
public final class DynamicConfig {
    private static final DynamicConfig INSTANCE = new DynamicConfig();

    public static DynamicConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = AppComponents.AppEnvironment.getInstance().getApplicationContext();
        return context.getSharedPreferences("dynamic_config", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public int getInt(String key) {
        try {
            // A missing key makes getString return null, so trim throws and the result is 0. " 12
            // " gives 12, while "abc" or a number beyond int range gives 0.
            return Integer.parseInt(getString(key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * "true" or "1" is on.
     */
    public boolean getBoolean(String key) {
        String value = getString(key);
        // Null or any other text, such as "yes", is off. "TRUE" is on, but " 1" is not, because
        // only the true check ignores case and neither check trims.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }
}
