/*
 * Holds one shared set of download tuning values; callers read, and may change, the public fields
 * of the instance from getInstance.
 */
package cn.brivovia.gamemanager.business.common.download;

/**
 * How the download thread works: timeouts, buffer and how often it reports progress.
 */
public final class DownloadSettings {
    private static final DownloadSettings INSTANCE = new DownloadSettings();

    public int timeoutMillis = 20000;
    /**
     * 16 * 1024 is 16384 bytes.
     */
    public int bufferSize = 16 * 1024;
    public long progressIntervalMillis = 500;

    public static DownloadSettings getInstance() {
        return INSTANCE;
    }
}
