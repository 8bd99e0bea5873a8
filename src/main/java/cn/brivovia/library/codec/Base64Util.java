/*
 * Decodes with Android's Base64 DEFAULT flags; malformed input makes Base64.decode throw
 * IllegalArgumentException.
 */
package cn.brivovia.library.codec;

import android.util.Base64;

/**
 * Base64 text to bytes.
 */
public final class Base64Util {
    private Base64Util() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
