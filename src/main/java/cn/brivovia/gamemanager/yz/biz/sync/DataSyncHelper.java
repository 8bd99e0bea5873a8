package cn.brivovia.gamemanager.yz.biz.sync;

/** Created and started by the application in the main process; it has nothing to sync yet. */
public class DataSyncHelper {

    public void init() {
    }
}
