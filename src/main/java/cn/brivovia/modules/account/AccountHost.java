/*
 * Static holder for account API addresses: setHost fills a shared default URL, and resolveUrl
 * prefers a host mapped from the first segment of an app key, else returns that default.
 */
package cn.brivovia.modules.account;

import cn.brivovia.library.util.SizeFormatter;

/**
 * 管理不同的接口服务器
 */
public final class AccountHost {

    /** API地址*/
    private static String url = null;

    public static String getUrl() {
        return url;
    }

    /**
     * 设置服务器地址
     */
    public static void setHost(String host) {
        // A blank host leaves the earlier url unchanged, which may still be null.
        if (!SizeFormatter.isBlank(host)) {
            url = "http://" + host + "/account/client";
        }
    }

    /**
     * 返回对应appKey的服务器URL,
     * @param appKey 以"."分隔的key，取第一段查找服务器
     * @return 返回请求的服务器地址
     */
    public static String resolveUrl(String appKey) {

        if (appKey == null || appKey.length() <= 0) {
            return null;
        }

        int pos = appKey.indexOf(".");
        String prefix = appKey.substring(0, pos);

        String host = AppContextHolder.hostMap.get(prefix);
        if (SizeFormatter.isNotBlank(host)) {
            return "http://" + host;
        }

        return url;
    }
}
