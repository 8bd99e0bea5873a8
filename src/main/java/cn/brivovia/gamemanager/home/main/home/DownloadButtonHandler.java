/*
 * Sends one tracker stat per button action, carrying the action name, the stored pid, the item's
 * game id as a string and the stored module. Subclasses can override the stat methods.
 */
package cn.brivovia.gamemanager.home.main.home;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

/**
 * Reports what a download button did (open, download, install) for the page it sits on.
 * Subclasses report under their own names.
 */
public class DownloadButtonHandler {

    protected String statPid;
    protected String statModule;
    protected String statPage;

    /**
     * Leaves all three fields null, so the stats go out with a null pid and module.
     */
    public DownloadButtonHandler() {
    }

    public DownloadButtonHandler(String statPid, String statModule, String statPage) {
        this.statPid = statPid;
        this.statModule = statModule;
        this.statPage = statPage;
    }

    /**
     * The item must be non-null, since its game id string is read.
     */
    public void statOpen(DownLoadItemDataWrapper downloadItem) {
        StatTracker.getInstance().addStat("btn_open", statPid, downloadItem.getGameIdStr(), statModule);
    }

    public void statDownload(DownLoadItemDataWrapper downloadItem) {
        StatTracker.getInstance().addStat("btn_down", statPid, downloadItem.getGameIdStr(), statModule);
    }

    public void statInstall(DownLoadItemDataWrapper downloadItem) {
        StatTracker.getInstance().addStat("btn_install", statPid, downloadItem.getGameIdStr(), statModule);
    }
}
