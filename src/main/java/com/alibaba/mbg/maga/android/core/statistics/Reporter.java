/*
 * Empty class; StatisticsManager.refreshNetwork creates an instance only when a sink is
 * configured.
 */
package com.alibaba.mbg.maga.android.core.statistics;

final class Reporter {
}
