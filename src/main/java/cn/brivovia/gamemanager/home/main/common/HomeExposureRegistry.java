/*
 * Subscribes event listeners to a fixed set of notification names through the event center's
 * environment. The first set holds the download and package names that change a row's button, and
 * the second holds the payment names that change its bought state. register and registerItem
 * subscribe the first set, and registerStat the second. One unregister call drops a listener from
 * both sets, so it undoes either kind of registration or both.
 */
package cn.brivovia.gamemanager.home.main.common;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;

/**
 * Registers a shown list row for the download and package events that change its game's
 * button, and unregisters it when the row goes.
 */
public final class HomeExposureRegistry {

    /**
     * HomeDataLoader.handleEvent treats the two package names on their own and reads every other
     * name as a download event.
     */
    static final String[] NOTIFICATIONS = {
            "base_biz_download_event_state_change",
            "base_biz_download_event_progress_update",
            "base_biz_download_event_receive_file_length",
            "base_biz_download_event_resume",
            "base_biz_package_installed",
            "base_biz_package_uninstalled",
    };

    /** The payment outcomes that change a game's bought state. */
    static final String[] PAY_NOTIFICATIONS = {
            "payment_pay_success",
            "payment_bind_device_success",
    };

    private HomeExposureRegistry() {
    }

    public static void register(EventListener listener) {
        for (String name : NOTIFICATIONS) {
            EventCenter.getInstance().getEnvironment().registerNotification(name, listener);
        }
    }

    /** A game view that applies its own game's download and package events to its button. */
    public static void registerItem(EventListener item) {
        register(item);
    }

    /** A game view that marks its game bought when a payment for it goes through. */
    public static void registerStat(EventListener item) {
        for (String name : PAY_NOTIFICATIONS) {
            EventCenter.getInstance().getEnvironment().registerNotification(name, item);
        }
    }

    public static void unregister(EventListener listener) {
        for (String name : NOTIFICATIONS) {
            EventCenter.getInstance().getEnvironment().unregisterNotification(name, listener);
        }
        for (String name : PAY_NOTIFICATIONS) {
            EventCenter.getInstance().getEnvironment().unregisterNotification(name, listener);
        }
    }
}
