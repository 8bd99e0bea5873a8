/*
 * Plain data holder; NetworkMonitorDao.queryApps fills one instance from each row of monitor_app.
 */
package cn.brivovia.framework.monitor;

/**
 * The traffic one game used during its last play: the play's start and end (ms) and the bytes moved
 * over Wi-Fi and over the mobile network.
 */
public class NetworkMonitorApp {

    public String pkgName;

    public long startTime;

    public long endTime;

    public long wifi;

    public long gprs;
}
