/*
 * Broadcasts a task event as the base_biz_webview_event_triggered notification, with the event
 * name under event_type and an empty JSON object as event_data.
 */
package cn.brivovia.hybird.api.bridge.data;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;

/**
 * Tells the web pages (through the bridge's "base_biz_webview_event_triggered") that the user did
 * what a task asks, e.g. "look_new_game_topic".
 */
public final class TaskEventReporter {

    private TaskEventReporter() {
    }

    /**
     * Nothing waits for a reply; each call sends exactly one notification through the event
     * centre's environment.
     */
    public static void report(String taskEvent) {
        Bundle bundle = new Bundle();
        bundle.putString("event_type", taskEvent);
        bundle.putString("event_data", "{}");
        EventCenter.getInstance().getEnvironment().sendNotification("base_biz_webview_event_triggered", bundle);
    }
}
