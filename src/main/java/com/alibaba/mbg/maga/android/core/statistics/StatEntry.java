package com.alibaba.mbg.maga.android.core.statistics;

import java.text.SimpleDateFormat;

public final class StatEntry {

  /**
	 * the host
	 */
	public String host;
	
  /**
	 * the api path
	 */
	public String api;
	
  /**
	 * the phase 0 time
	 */
	public long phase0 = 0;
	
  /**
	 * the phase 1 time
	 */
	public long phase1 = 0;
	
  /**
	 * the phase 2 time
	 */
	public long phase2 = 0;
	
  /**
	 * the phase 3 time
	 */
	public long phase3 = 0;
	
  /**
	 * whether success
	 */
	public boolean success = false;
	
  /**
	 * the network type
	 */
	public int networkType;
	
  /**
	 * the ip
	 */
	public String ip = "";
	
  /**
	 * the cache hit 
	 */
	public Boolean cacheHit = false;
	
  /**
	 * the retry count
	 */
	public int retryCount;
	
  /**
	 * the fail count
	 */
	public int failCount;
	
  /**
	 * the bizcode
	 */
	public String bizCode;
	
  /**
	 * the failure time
	 */
	public long failureTime = -1;
	
  /**
	 * the payload size
	 */
	public long payloadSize;
	
  /**
	 * the response size
	 */
	public long responseSize;
	
  /**
	 * the timestamp
	 */
	public long timestamp;

	@Override
	public final String toString() {
    // Builds backtick-separated key=value pairs. In api, "?" becomes "`" and the first "/" is
    // dropped, e.g. "/a/b?x=1" gives "a/b`x=1". api and host must be non-null.
    final StringBuilder builder = new StringBuilder();
		
		// api
    builder.append("api=" + api.replace("?", "`").replaceFirst("/", ""));
		
    // t0
    builder.append("`t0=" + phase0);
		
    // t1
    builder.append("`t1=" + phase1);
		
    // t2
    builder.append("`t2=" + phase2);
		
    // t3
    builder.append("`t3=" + phase3);
		
    // nt
    builder.append("`nt=" + networkType);
		
    // st
    builder.append("`st=" + (success? "1" : "0"));
		
    // fc
    builder.append("`fc=" + failCount);
		
    String _host = host;
    if (_host.startsWith("http:")) {
      _host = _host.replace("http://", "").replace("/", "") + "`theme=h1";
    } else if (_host.startsWith("https:")) {
      _host = _host.replace("https://", "").replace("/", "") + "`theme=hs";
    }
    
    // host
    builder.append("`host=" + _host);
    
    // Formats in the default time zone, with a new formatter on each call.
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String time=sdf.format(new java.util.Date(timestamp));
    
    // tm
    builder.append("`tm=" + time);
    
    // ip
    builder.append("`ip=" + ip);
    // cacheHit is a boxed Boolean, so setting it to null makes this throw.
    builder.append("`hc=" + (cacheHit.booleanValue() ? "1" : "0"));
    builder.append("`rc=" + retryCount);
    builder.append("`bc=" + bizCode);
    builder.append("`ft=" + failureTime);
    builder.append("`rs=" + responseSize);
    builder.append("`ps=" + payloadSize);
    builder.append("`sdk=maso-v1.0.0");
		
    return builder.toString();
	}
}
