/*
 * Static readers for page argument bundles. A null bundle gives 0 or null instead of throwing; a
 * present bundle falls back to Bundle's own defaults for missing keys.
 */
package cn.brivovia.gamemanager.business.common.global;

import android.os.Bundle;

import java.io.Serializable;

/** Reads page arguments; a missing bundle or key gives the type's empty value. */
public final class GlobalArgs {

    public static long getLong(Bundle bundle, String key) {
        return bundle == null ? 0L : bundle.getLong(key);
    }

    public static int getInt(Bundle bundle, String key) {
        return bundle == null ? 0 : bundle.getInt(key);
    }

    public static String getString(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getString(key);
    }

    /** The value as text, whatever type it was put as. */
    public static String getText(Bundle bundle, String key) {
        Object value = bundle == null ? null : bundle.get(key);
        // String.valueOf turns, for example, an int 5 or a long 5L into "5", so callers get text
        // whatever type was stored.
        return value == null ? null : String.valueOf(value);
    }

    public static Serializable getSerializable(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getSerializable(key);
    }
}
