/*
 * Holds the timing and outcome fields of one network request and turns them into the single-line
 * string that NetworkGatherManager.flushRecords uploads.
 */
package cn.brivovia.library.network.net.statistics;

public final class NetworkStatRecord {
    public int processState;
    public int resultState;

    public String apiName; // 业务接口
    public int httpCode;

    public long startTime = 0, connectTime = 0, responseTime = 0, finishTime = 0;

    public int networkType;
    public boolean isSecure; // 是否 https 请求

    public int failCount; // 失败重试次数

    public long firstByteTime = -1; // 第一个 byte 时间

    public String host; // 请求域名
    public long timeMillis;  // 请求时间

    public String clientIp = ""; // 本机IP

    public Boolean cacheHit = false; // 是否命中缓存

    public String bytesCount;

    public int retryStart, retryEnd;

    /**
     * Output is key=value pairs joined by backticks, such as "api=x`ht=200`t0=...". isSecure and
     * cacheHit become "1" or "0". rc is retryEnd minus retryStart, so retryStart 1 and retryEnd 3
     * give rc=2. A null apiName, host or bytesCount prints as "null".
     */
    public String toString() {
        StringBuilder logStrBuilder = new StringBuilder();
        logStrBuilder.append("api=" + apiName).append("`ht=" + httpCode)
                .append("`t0=" + startTime).append("`t1=" + connectTime)
                .append("`t2=" + responseTime).append("`t3=" + finishTime)
                .append("`nt=" + networkType)
                .append("`st=" + (isSecure == true ? "1" : "0"))
                .append("`fc=" + failCount).append("`host=" + host)
                .append("`tm=" + timeMillis).append("`ip=" + clientIp)
                .append("`hc=" + (cacheHit == true ? "1" : "0"))
                .append("`rc=" + (retryEnd - retryStart))
                .append("`bc=" + bytesCount).append("`ft=" + firstByteTime)
                .append("`rs=" + resultState).append("`ps=" + processState);

        return logStrBuilder.toString();
    }
}
