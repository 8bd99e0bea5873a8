/*
 * Schedules UploadTimerTask to run first after one upload interval and then again every interval.
 */
package cn.brivovia.library.network.net.statistics;

import java.util.Timer;
import java.util.TimerTask;

public final class StatsUploadTimer {

    public Timer timer;
    public TimerTask uploadTask;

    public StatsUploadTimer() {
        timer = new Timer();
        uploadTask = new UploadTimerTask(this);

        // The interval is read only once, here; for example, 300 seconds becomes 300000 ms.
        timer.schedule(uploadTask, NetworkGatherManager.uploadIntervalSeconds * 1000, NetworkGatherManager.uploadIntervalSeconds * 1000);
    }
}
