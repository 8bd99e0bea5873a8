// Stand-in for the cleaner SDK's credentials holder (vendor code not available): keeps the app
// key and auth code the app sets.
package com.ali.money.shield.sdk.environment;

public final class EnvironmentUtils {
    private static String appKey;
    private static String authCode;

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setAuthCode(String code) {
        authCode = code;
    }
}
