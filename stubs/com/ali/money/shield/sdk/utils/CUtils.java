// Stand-in for the cleaner SDK's native helper loader (vendor code not available). Its native
// library does not exist on the JVM, so loading it fails and reports false.
package com.ali.money.shield.sdk.utils;

public final class CUtils {
    public static boolean initialize() {
        return false;
    }
}
