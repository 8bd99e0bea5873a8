/*
 * Reads the download switches the server supplies from the DynamicConfig singleton, looking each
 * value up again on every call.
 */
package cn.brivovia.download.config;

import cn.brivovia.library.dynamicconfig.DynamicConfig;

/**
 * The download switches the server hands out through the dynamic config.
 */
public final class DownloadConfig {
    private DownloadConfig() {
    }

    /** Whether a finished APK gets the client's channel id written into it ("download_add_cid"). */
    public static boolean isAddCidEnabled() {
        return DynamicConfig.getInstance().getBoolean("download_add_cid");
    }
}
