package com.alibaba.mbg.maga.android.core.statistics;

import android.content.Context;

import com.alibaba.mbg.maga.android.core.base.wrapper.WrapperMarker;
import com.alibaba.mbg.maga.android.core.network.net.NetworkType;
import com.alibaba.mbg.maga.android.core.network.net.NetworkTypeDetector;
import com.alibaba.mbg.maga.android.core.util.StringUtils;
import com.alibaba.mbg.maga.android.core.xstate.XState;

import java.util.ArrayList;
import java.util.List;

public final class StatisticsManager {

  /**
   * the sink
   */
	private static WrapperMarker sink;
	
  /**
   * the buffer
   */
	private static List<StatEntry> buffer;
	
  /**
   * the level
   */
  private static int level;
	
  /**
   * enabled or not
   */
	public static boolean enabled;
	
  /**
   * enabled by config or not
   */
	public static boolean enabledByConfig;
	
  /**
   * should report or not
   */
	public static boolean shouldReport;
	
  /**
   * the batch size
   */
	public static int batchSize;
  
  /**
   * the interval seconds
   */
	public static int intervalSeconds;
	
  /**
   * the network type
   */
	public static NetworkType netType;
	
  static {
    // init buffer
    buffer = new ArrayList<StatEntry>();

    // init enabled
    enabled = true;

    // init enabled by config
    enabledByConfig = false;
    
    // init batch size
    batchSize = 30;

    // init interval
    intervalSeconds = 300;

    // init net type
    netType = NetworkType.UNAVAILABLE;
    
    // init should report
    shouldReport = false;
  }
  

	/**
	 * Call this before start(), since the scheduler reads intervalSeconds only once, when it is
	 * built.
	 */
	public static void configure(final StatsConfig config) {
		sink = config.sink;
		enabledByConfig = config.enabled;
		level = config.level;
		// level must already be assigned here, because isNetworkAllowed reads it. netType stays
		// UNAVAILABLE until refreshNetwork runs.
		shouldReport = config.enabled && isNetworkAllowed();
		batchSize = config.batchSize;
		intervalSeconds = config.intervalSeconds;
	}
	
	public static void start() {
		// Each call schedules a further periodic task, using intervalSeconds as it stands at that
		// moment.
		new ReportScheduler();
	}
	
  /**
   * level 0 allows any network; otherwise the current network must not be
   * ranked below the level (2G: 1, 3G: 2, 4G: 3, WIFI: 4)
   */
	private static boolean isNetworkAllowed() {
		if (level == 0) {
			return true;
		}
		switch (netType) {
		case NET_2G_WAP:
		case NET_2G:
			return level <= 1;
		case NET_3G:
			return level <= 2;
		case NET_4G:
			return level <= 3;
		case WIFI:
			return level <= 4;
		// When level is nonzero, UNAVAILABLE and any unlisted type block reporting.
		default:
			return false;
		}
	}
	
  public static boolean add(final StatEntry entry) {
    synchronized(StatisticsManager.buffer) {
      StatisticsManager.buffer.add(entry);
    }
    final int bufferSize = buffer.size();
    // Reaching batchSize (30 by default) flushes at once instead of waiting for the timer.
    if (bufferSize >= StatisticsManager.batchSize) {
      flush();
    }
    return true;
	}
	
  /**
   * refresh the network
   * @param context the android context
   */
	public static void refreshNetwork(Context context) {
		netType = NetworkTypeDetector.detectNetworkType(context);
		// Recomputed from the config flag, not from enabled, so a network change can turn
		// reporting on or off.
		shouldReport = enabledByConfig && isNetworkAllowed();
		if (sink != null) {
			new Reporter();
		}
	}
	
  /**
   * get the network type
   * @return the network type
   */
	public static int getNetworkType() {
		// These codes differ from the level ranking: WIFI 1, 2G 2, 3G 3, 4G 4, none -1, anything
		// else 9.
		int networkType = 0;
		switch(netType) {
		case WIFI:
			networkType = 1;
			break;
		case NET_2G:
		case NET_2G_WAP:
			networkType = 2;
			break;
		case NET_3G:
			networkType = 3;
			break;
		case NET_4G:
			networkType = 4;
			break;
		case UNAVAILABLE:
			networkType = -1;
			break;
		default:
			networkType = 9;
		}
		
		return networkType;
	}
	
  /**
   * flush the buffer
   */
	public static void flush() {
		synchronized (buffer) {
			try {
				if (buffer.size() == 0) {
					return;
				}

				if (sink != null) {
					int size = buffer.size();
					String outIp = getOutIp();
					List<String> lines = new ArrayList<String>();
					for(int i=0; i<size; i++) {
						StatEntry e = buffer.get(i);
						// An entry with the placeholder ip takes the out ip instead. It is skipped
						// when the out ip is unknown too.
						if (e.ip.equals("0.0.0.0")) {
							if (outIp.equals("0.0.0.0")) {
								continue;
							} else {
								e.ip = outIp;
								lines.add(e.toString());
							}
						} else {
							lines.add(e.toString());
						}
					}
				}
			} catch (Exception e) {

			} finally {
				// Runs on every exit, including errors and the empty case, so no entry survives a
				// flush.
				buffer.clear();
			}
		}
	}
	
  /**
   * get the outIp
   * @return the out ip
   */
	public static String getOutIp() {
	  // get the out ip from the XState
		String outIp = XState.getValue("outIp");
    
    if (StringUtils.isEmpty(outIp)) {
      // for empty out ip, return the default ip "0.0.0.0"
      return "0.0.0.0";
    } else {
      return outIp;
    }
	}
}
