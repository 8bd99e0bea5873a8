// Stand-in for the cleaner SDK's log-tag helper (vendor code not available).
package com.ali.money.shield.sdk.utils;

public final class LogHelper {
    public static String makeLogTag(Class<?> cls) {
        return "Qdcl." + cls.getSimpleName();
    }
}
