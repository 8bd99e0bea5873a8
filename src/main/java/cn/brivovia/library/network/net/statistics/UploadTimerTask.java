/*
 * Timer task that flushes buffered statistics records on each tick, but only while
 * NetworkGatherManager.gatherActive is true.
 */
package cn.brivovia.library.network.net.statistics;

import java.util.TimerTask;

final class UploadTimerTask extends TimerTask {
    final StatsUploadTimer owner;

    UploadTimerTask(StatsUploadTimer statsUploadTimer) {
        owner = statsUploadTimer;
    }

    @Override
    public void run() {
        if (NetworkGatherManager.gatherActive) {
            NetworkGatherManager.flushRecords();
        }
    }
}
