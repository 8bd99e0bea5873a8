/*
 * Timer task scheduled by ReportScheduler every intervalSeconds; each run flushes
 * StatisticsManager's buffer, but only while shouldReport is true.
 */
package com.alibaba.mbg.maga.android.core.statistics;

import java.util.TimerTask;

final class ReportTask extends TimerTask {
  
  /**
   * the owner scheduler
   */
  final ReportScheduler owner;
  
  /**
   * constructor
   * @param owner the owner
   */
  ReportTask(ReportScheduler owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    if (StatisticsManager.shouldReport) {
      StatisticsManager.flush();
    }
  }
}
