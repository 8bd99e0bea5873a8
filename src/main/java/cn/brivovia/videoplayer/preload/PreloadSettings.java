/*
 * Eagerly created singleton holding which network types allow preloading, as a semicolon-separated
 * lowercase string that defaults to wifi and 4g.
 */
package cn.brivovia.videoplayer.preload;

import android.text.TextUtils;

/**
 * 预加载配置
 */
public final class PreloadSettings {

    private static PreloadSettings instance = new PreloadSettings();
    // 预加载的网络配置
    String networkTypes = "wifi;4g";

    public static PreloadSettings getInstance() {
        return instance;
    }

    private PreloadSettings() {
        // Field initializers run before the constructor body, so networkTypes is already set here.
        // An empty value falls back to the default, and any other value is lowercased.
        if (TextUtils.isEmpty(networkTypes)) {
            networkTypes = "wifi;4g";
        } else {
            networkTypes = networkTypes.toLowerCase();
        }
    }
}
