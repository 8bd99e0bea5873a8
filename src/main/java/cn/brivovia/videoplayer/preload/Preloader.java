/*
 * Singleton that holds a first-in-first-out queue of video URLs and decides whether preloading is
 * allowed on the current network. isPreloadAllowed reads the networkTypes string from
 * PreloadSettings and looks for the current network's name in it. The default strategy trims the
 * oldest queued URLs and removes each non-empty one from MediaPreload.
 */
package cn.brivovia.videoplayer.preload;

import android.text.TextUtils;

import cn.brivovia.videoplayer.util.NetworkUtil;

import com.UCMobile.Apollo.MediaPreload;

import java.util.LinkedList;

/**
 * 视频预加载类
 */
public class Preloader {

    private static Preloader instance;

    public static final String TAG = Preloader.class.getSimpleName();

    // 视频Url队列
    public LinkedList<String> urlQueue = new LinkedList<String>();

    // 视频预加载策略
    public PreloadStrategy settings = new DefaultPreloadStrategy();

    /**
     * 获取复用实例
     */
    public static Preloader getInstance() {
        // The null check is repeated inside the class lock so that concurrent first calls build
        // only one instance.
        if (instance == null) {
            synchronized (Preloader.class) {
                if (instance == null) {
                    instance = new Preloader();
                }
            }
        }

        return instance;
    }

    /**
     * 有效判断
     */
    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url);
    }

    /**
     * 预加载限制判断
     */
    public static boolean isPreloadAllowed() {
        // Checks run in order: an empty setting or no network refuses, "all" allows, "none"
        // refuses, and anything else is matched by network name.
        PreloadSettings preloadSettings = PreloadSettings.getInstance();

        /**
         * 网络判断限制
         */
        if (TextUtils.isEmpty(preloadSettings.networkTypes)
                || !NetworkUtil.isNetworkAvailable()) {
            return false;
        } else if ("all".equals(preloadSettings.networkTypes)) {
            return true;
        } else if ("none".equals(preloadSettings.networkTypes)) {
            return false;
        } else {
            int networkType = NetworkUtil.getNetworkType();
            // Codes outside -1 to 6 keep the UNKNOWN prefix with the code, and that name matches
            // only if the setting contains the same lowercased text.
            String network = "UNKNOWN" + networkType;
            switch (networkType) {

                case -1:
                    network = "-1";
                    break;
                case 0:
                    network = "0";
                    break;
                case 1:
                    network = "2G";
                    break;
                case 2:
                    network = "2.5G";
                    break;
                case 3:
                    network = "2.75G";
                    break;
                case 4:
                    network = "3G";
                    break;
                case 5:
                    network = "WIFI";
                    break;
                case 6:
                    network = "4G";
                    break;
            }

            if (network == null) {
                return false;
            } else {
                // This is a substring test on the lowercased name. With the default "wifi;4g",
                // code 5 gives "WIFI", then "wifi", which is found, so the result is true; code 4
                // gives "3g", which is not found, so the result is false.
                return preloadSettings.networkTypes.contains(network.toLowerCase());
            }
        }
    }

    /**
     * 预加载策略
     */
    private static abstract class PreloadStrategy {
        /**
         * 移除多余的预加载
         *
         * @param urlQueue          - 视频Url队列
         * @param unwantedItemCount - 截断开头数量
         */
        public abstract void removeOldest(LinkedList<String> urlQueue, int unwantedItemCount);
    }

    /**
     * 默认预加载策略，先进先出，从队列开头移除
     */
    private static final class DefaultPreloadStrategy extends PreloadStrategy {
        @Override
        public final void removeOldest(LinkedList<String> urlQueue, int unwantedItemCount) {
            // A null queue is ignored. The count is clamped to the queue size so removeFirst never
            // runs on an empty list, and a zero or negative count removes nothing; for example, 5
            // on a 3-item queue removes 3.
            if (urlQueue == null) {
                return;
            }

            if (unwantedItemCount > urlQueue.size()) {
                unwantedItemCount = urlQueue.size();
            }

            for (int idx = 0; idx < unwantedItemCount; ++idx) {
                String url = urlQueue.removeFirst();
                // Empty entries leave the queue without a MediaPreload call.
                if (!TextUtils.isEmpty(url)) {
                    MediaPreload.Remove(url);
                }
            }
        }
    }
}
