package com.alibaba.mbg.maga.android.core.statistics;

import java.util.Timer;
import java.util.TimerTask;

public final class ReportScheduler {

  /**
   * the timer
   */
  public Timer timer = new Timer();

  /**
   * the report timer task
   */
  public TimerTask reportTask = new ReportTask(this);

  /**
   * Fires first after one interval, then once per interval: 300 gives 300000 ms. The interval must
   * be positive or Timer rejects it.
   */
  public ReportScheduler() {
    // start the scheduler
    timer.schedule(reportTask, StatisticsManager.intervalSeconds * 1000, StatisticsManager.intervalSeconds * 1000);
  }
}
