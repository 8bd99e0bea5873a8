package com.alibaba.mbg.maga.android.core.network.net.b;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mbg.maga.android.core.base.LogUtil;
import com.alibaba.mbg.maga.android.core.base.MagaCore;
import com.alibaba.mbg.maga.android.core.network.net.NetworkType;
import com.alibaba.mbg.maga.android.core.network.net.NetworkTypeDetector;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

/**
 * These helpers swap a URL's host for an IPv4 address and log how such requests went.
 */
public final class DnsHelper {
    public static String lastIp = null;
    public static boolean enabled = true;
    private static final String LOG_TAG = "UCDNSHelper";
    private static Pattern ipv4Pattern;
    static {
        // This matches dotted IPv4 with each octet 0 to 255 and a first octet of 1 or more. find()
        // also matches inside a longer string.
        ipv4Pattern = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");
    }

    /**
     *
     * Get host from url string.
     *
     * @param urlString Url string.
     * @return Host.
     */
    public static String getHost2(final String urlString) {
        // A malformed URL gives an empty string, not null.
        String hostName = "";
        try {
            hostName = (new URL(urlString)).getHost();
        } catch (MalformedURLException e) {
            Log.w(LOG_TAG, "UCDNSHelper# getHostName urlStr: " + urlString);
            Log.w(LOG_TAG, e);
            hostName = "";
        }
        return hostName;
    }

    /**
     *
     * Check whether host is ip address.
     *
     * @param hostString Host string.
     * @return True if is ip address, else false.
     */
    private static boolean isIpAddress(final String hostString) {
        return !TextUtils.isEmpty(hostString) && hostString.length() >= 7 && hostString
                .length() <= 15 && ipv4Pattern.matcher(hostString).find();
    }

    /**
     *
     * Replace host with cached dns ip.
     *
     * @param originURLStr origin url string.
     * @return URL string with cached dns ip. The origin url string if host is already ip address.
     * Null if the url is malformed or no cached ip for dns.
     */
    public static String replaceHostWithCachedIp(final String originURLStr) {
        URL originURL = null;
        try {
            originURL = new URL(originURLStr);
        } catch (MalformedURLException e) {
            Log.w(LOG_TAG, "UCDNSHelper# replaceHostURLToIpURL originUrlStr: " + originURLStr);
            Log.w(LOG_TAG, e);
            return null;
        }
        String dns = originURL.getHost();
        if (!isIpAddress(dns)) {
            // The cached value is cast to String. String.replace swaps every occurrence of the
            // host text in the URL, not just the host part.
            String ip = (String) SettingsStore.getInstance().memoryCache.entries.get("NGDNSCACHE_" + dns);
            return (ip == null) ? null : originURLStr.replace(dns, ip);
        }
        // If the host is already an IP, the URL is returned unchanged.
        return originURLStr;
    }


    /**
     * replace the host with ip in the url
     *
     * @param orgUrl  The url need to be replace
     * @param replaceIP The ip need to be replace
     * @return return the url that replaced host with ip
     */
    public static String replaceHost(final String orgUrl, final String replaceIP) {
        // A null replaceIP, a malformed URL or a host that is already an IP all return orgUrl as
        // given. replaceHostWithCachedIp returns null for a malformed URL instead.
        if (null != replaceIP) {
            // 只处理域名替换为ip的,ip到域名的不处理
            URL originURL = null;
            try {
                originURL = new URL(orgUrl);
            } catch (MalformedURLException e) {
                Log.w(LOG_TAG, "UCDNSHelper# replaceHostURLToIpURL originUrlStr: " + orgUrl + " replacementIP: " + replaceIP);
                Log.w(LOG_TAG, e);
                return orgUrl;
            }
            String dns = originURL.getHost();

            if (!isIpAddress(dns)) {
                return orgUrl.replace(dns, replaceIP);
            }
        }
        return orgUrl;
    }

    /**
     * add statistics of whether an ip was used to connect the url
     *
     * @param isSuccess whether the request succeeded
     * @param appUrl    the app url
     * @param toUrl     the requested url
     * @param remoteIP  the url actually connected to
     */
    public static void addStat(final boolean isSuccess, final String appUrl, final String toUrl, final String remoteIP) {
        // Nothing is logged when no network is available.
        NetworkType networkType = NetworkTypeDetector.detectNetworkType(MagaCore.INSTANCE.context);
        try {
            if (
                    !(
                            networkType == NetworkType.UNAVAILABLE
                    )
                    ) {

                boolean isAppUrlDomain = !isIpAddress((new URL(appUrl)).getHost());
                String toHost = (new URL(toUrl)).getHost();

                if (toUrl.equals(remoteIP)) {
                    String domainFormat = String.format("UCDNS#%s_%s,%d", ((isAppUrlDomain) ? "DN" : "IP"), toHost, (isSuccess) ? 1 : 0);
                    LogUtil.log(LOG_TAG,domainFormat);
                } else {
                    String otherDomainFormat =
                            String.format(
                                    "UCDNS#%s_%s_%s,%d",
                                    ((isAppUrlDomain) ? "DN" : "IP"), toHost, (new URL(remoteIP)).getHost(),
                                    (isSuccess) ? 1 : 0);
                    LogUtil.log(LOG_TAG,otherDomainFormat);
                }
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "UCDNSHelper# addStat url " + toUrl + " exception" + e);
        }
    }
}
