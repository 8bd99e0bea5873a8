/*
 * Collects per-request network statistics records in a static buffer and uploads them in batches
 * to the "/api/client.upload.netLinkData" endpoint. initialize detects the current network type,
 * computes gatherActive from the config switch and the allowed connectivity level, and starts the
 * IP lookup whose callback fills clientIp. refreshConfig recomputes the switch and the upload
 * limits from dynamic config. addRecord flushes once the buffer reaches uploadCountThreshold, and
 * the periodic timer task flushes it while gatherActive is true. All fields are static and shared
 * by every caller, and addRecord and flushRecords lock on pendingRecords.
 */
package cn.brivovia.library.network.net.statistics;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.library.dynamicconfig.DynamicConfig;
import com.alibaba.mbg.maga.android.core.network.net.NetworkType;
import com.alibaba.mbg.maga.android.core.network.net.NetworkTypeDetector;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.model.RespBodyEx;
import cn.brivovia.library.network.net.request.NetRequest;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.network.net.statistics.pojo.ExportIPPojoFull;

import java.util.ArrayList;
import java.util.List;

public final class NetworkGatherManager {
    /**
     * Records waiting to be uploaded; this list is also the monitor that addRecord and
     * flushRecords synchronize on.
     */
    private static List<NetworkStatRecord> pendingRecords = new ArrayList<>();

    public static boolean gatherEnabled = false;

    // 流量信息上传配置
    public static int uploadCountThreshold = 30;
    public static int uploadIntervalSeconds = 300;

    // 本机IP信息
    public static String clientIp = "0.0.0.0";

    // 网络状态信息
    public static NetworkType netType = NetworkType.UNAVAILABLE;

    /**
     * True only when gatherEnabled is set and the current network type passes isNetTypeAllowed; it
     * is recomputed in initialize and in refreshConfig.
     */
    public static boolean gatherActive = false; // 最终决策值

    public static void initialize() {
        // 1. BIZ流量收集逻辑初始化
        netType = NetworkTypeDetector.detectNetworkType(BrivoViaClientApplication.getInstance());
        // gatherEnabled starts false, so if refreshConfig has not run yet this is false regardless
        // of the network.
        gatherActive = gatherEnabled && isNetTypeAllowed();

        // 2. 获得本机IP信息
        NetRequest<ExportIPPojoFull> request = new NetRequest<>();
        request.requestInfo = new RequestBuilder.Builder().setApiPath("/api/client.basic.getIp").setApiVersion(1)
                .setRequestMode(1).setResultClass(ExportIPPojoFull.class).build();
        request.request(new IpFetchCallback());
    }

    /**
     * 刷新开关及上传频率参数。
     */
    public static void refreshConfig() {
        // 开关
        gatherEnabled = DynamicConfig.getInstance().getBoolean("switch_enable_network_gather");
        // Uses the netType from the last initialize call, because refreshConfig does not detect
        // the network again.
        gatherActive = gatherEnabled && isNetTypeAllowed();

        // 上传频率
        uploadCountThreshold = DynamicConfig.getInstance().getInt("network_gather_upload_count");
        uploadIntervalSeconds = DynamicConfig.getInstance().getInt("network_gather_upload_second");
    }

    public static boolean addRecord(NetworkStatRecord record) {
        synchronized (pendingRecords) {
            pendingRecords.add(record);
        }

        // Example: with the default threshold of 30, the 30th added record triggers a flush that
        // sends all 30 and empties the buffer.
        if (pendingRecords.size() >= uploadCountThreshold) {
            flushRecords();
        }

        return true;
    }

    /**
     * The config value works as a minimum quality level. A value of 0 allows every type, including
     * no connection. Otherwise a type passes when the value is at or below its rank, where 2G is
     * 1, 3G is 2, 4G is 3 and Wi-Fi is 4. Example: value 3 admits 4G and Wi-Fi but rejects 3G and
     * 2G, and no connection is rejected for any nonzero value.
     */
    private static boolean isNetTypeAllowed() {
        int value = DynamicConfig.getInstance().getInt("network_gather_connectivity_type");
        if (0 == value)
            return true;
        boolean isTypeValid = true;
        switch (netType) {
            case WIFI:
                isTypeValid = value <= 4;
                break;
            case NET_4G:
                isTypeValid = value <= 3;
                break;
            case NET_3G:
                isTypeValid = value <= 2;
                break;
            case NET_2G_WAP:
            case NET_2G:
                isTypeValid = value <= 1;
                break;

            case UNAVAILABLE:
            default:
                isTypeValid = false;
        }

        return isTypeValid;
    }

    /**
     * 将当前网络类型转为上报用的数字编码。
     */
    public static int getNetTypeCode() {
        int intNetType;

        // Both 2G variants share code 2; unavailable and any type not listed map to 9.
        switch (netType) {
            case WIFI:
                intNetType = 1;
                break;
            case NET_2G:
            case NET_2G_WAP:
                intNetType = 2;
                break;
            case NET_3G:
                intNetType = 3;
                break;
            case NET_4G:
                intNetType = 4;
                break;
            default:
            case UNAVAILABLE:
                intNetType = 9;
                break;
        }

        return intNetType;
    }

    public static void flushRecords() {
        synchronized (pendingRecords) {
            try {

                // An empty buffer returns early; the finally block still runs and clears the
                // already empty list.
                if (pendingRecords.size() == 0) {
                    return;
                }

                int recordCount = pendingRecords.size();
                String[] recordDatas = new String[recordCount];
                // Each record becomes one backtick-separated string through
                // NetworkStatRecord.toString.
                for (int t = 0; t < recordCount; t++) {
                    recordDatas[t] = pendingRecords.get(t).toString();
                }

                NetRequest<RespBodyEx> request = new NetRequest<>();
                request.requestInfo = new RequestBuilder.Builder().setApiPath("/api/client.upload.netLinkData")
                        .setApiVersion(1).setRequestMode(1).setResultClass(RespBodyEx.class)
                        .putParam("statistics", recordDatas).build();
                // No result callback is passed, so the upload's outcome is not observed here.
                request.request((RequestManager.ResultCallback) null);

            } catch (Exception e) {
                // 上传失败时丢弃本批记录
            } finally {
                // Runs on every path, so the batch is dropped both after the request is sent and
                // after an exception. Records from addRecord wait on the lock until this clear
                // finishes.
                pendingRecords.clear();
            }
        }
    }
}
