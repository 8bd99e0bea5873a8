/*
 * Reads start-up flags from DynamicConfig on every call, so a changed server value is picked up on
 * the next read.
 */
package cn.brivovia.gamemanager.startup.init;

import cn.brivovia.library.dynamicconfig.DynamicConfig;

/**
 * Start-up switches the server sets through the dynamic config.
 */
public final class StartupConfig {
    private StartupConfig() {
    }

    public static boolean isHighDownloadTipEnabled() {
        return DynamicConfig.getInstance().getBoolean("high_download_tip_enable");
    }
}
