/*
 * Starts an asynchronous check for a newer client version. It reads the channel, version code and
 * a baseline value from the installed package, puts them on a Request under the key names defined
 * by UpgradeRequestProcessor, and sends it through RequestManager with an UpgradeCheckCallback
 * that carries the dynamicLoad flag. The result reaches the caller only through the LoadCallback,
 * either from that callback or directly here when building the request throws.
 */
package cn.brivovia.gamemanager.upgrade.check;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.brivovia.gamemanager.upgrade.ClientUpgradeResult;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.ChannelUtil;
import cn.brivovia.library.util.LoadCallback;

import com.norrirel.afu.core.e.d;

public final class UpgradeChecker {
    public static void checkNewVersion(Context context, String bizType, boolean dynamicLoad, LoadCallback<ClientUpgradeResult> loadCallback) {
        StatLog.debug("checkNewVersion dynamicLoad=" + dynamicLoad + " bizType=" + bizType);
        try {
            String channel = ChannelUtil.getChannel(context);
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Sent as a decimal string, for example version code 310 becomes "310".
            String versionCode = String.valueOf(packageInfo.versionCode);
            String baseline = d.a(packageInfo);
            StatLog.debug("checkNewVersion ch=" + channel + " vc=" + versionCode + " vn=" + packageInfo.versionName + " baseline=" + baseline);
            RequestManager requestManager = RequestManager.getInstance();
            Request request = new Request(1501);
            request.setRequestPath("/api/client.basic.upgrade");
            // Caching is switched off for this request in both the cache time and the memory
            // cache.
            request.setCacheTime(0);
            request.setMemoryCacheEnabled(false);
            request.put(UpgradeRequestProcessor.apkChannelKey, channel);
            request.put(UpgradeRequestProcessor.versionCodeKey, versionCode);
            request.put(UpgradeRequestProcessor.baselineKey, baseline);
            // The business type is optional; null or empty leaves the key off the request, and the
            // processor then leaves it out of the JSON body too.
            if (!TextUtils.isEmpty(bizType)) {
                request.put(UpgradeRequestProcessor.bizTypeKey, bizType);
            }
            requestManager.sendRequest(request, new UpgradeCheckCallback(dynamicLoad, loadCallback));
        } catch (Exception e) {
            StatLog.debug(e);
            // Any failure while gathering package data or sending, such as a package lookup error,
            // is reported with error code 0 and the exception message, which may be null.
            loadCallback.onError(0, e.getMessage());
        }
    }
}
