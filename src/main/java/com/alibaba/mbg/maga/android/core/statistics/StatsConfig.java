package com.alibaba.mbg.maga.android.core.statistics;

import com.alibaba.mbg.maga.android.core.base.wrapper.WrapperMarker;

/**
 * Plain settings that configure copies into StatisticsManager; editing this object afterwards has
 * no effect.
 */
public final class StatsConfig {

  /**
   * whether enabled
   */
	public boolean enabled;
  
  /**
   * the level
   */
	public int level;
  
  /**
   * the sink
   */
	public WrapperMarker sink;
	
  /**
   * the batch size
   */
	public int batchSize;
  
  /**
   * the interval seconds
   */
	public int intervalSeconds;
}
