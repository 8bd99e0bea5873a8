/*
 * Sends the stat lines still stored from earlier runs by starting one StatUploader upload.
 */
package cn.brivovia.gamemanager.yz.biz.stat;

/** Sends, at start-up, the stat lines the last run left behind. */
public class StatCollector {

    public void init() {
        StatUploader.upload();
    }
}
