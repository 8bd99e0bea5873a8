/*
 * Packs a notification name and its extras into one Bundle and ships it with IpcManager.send. The
 * receiving side unpacks the bundle and posts it again locally.
 */
package cn.brivovia.framework.ipc.notification;

import android.os.Bundle;
import android.os.Parcelable;

import cn.brivovia.framework.ipc.IBusiness;
import cn.brivovia.framework.ipc.ICallback;
import cn.brivovia.framework.ipc.IpcManager;
import cn.brivovia.genericframework.basic.EventCenter;

/**
 * Carries a notification to the other process, where it goes out through that process's event
 * centre.
 */
public class IPCNotificationTransfer implements IBusiness {

    static final String BUNDLE_NOTIFICATION = "notification_name";

    @Override
    public Bundle handleBusiness(Bundle data, ICallback callback) {
        String name = data.getString(BUNDLE_NOTIFICATION);
        // The name key is removed so receivers see only the caller's extras.
        data.remove(BUNDLE_NOTIFICATION);
        EventCenter.getInstance().getEnvironment().sendNotification(name, data);
        return null;
    }

    public static void sendNotification(String name, Bundle bundle) {
        // Copies the caller's bundle so that adding the name key leaves it unchanged. A caller key
        // that is itself named notification_name is overwritten.
        Bundle data = bundle == null ? new Bundle() : new Bundle(bundle);
        data.putString(BUNDLE_NOTIFICATION, name);
        // No callback is passed: the send is fire-and-forget, and its false return on failure is
        // dropped.
        IpcManager.getInstance().send(IPCNotificationTransfer.class, null, data);
    }

    public static void sendNotification(String name, String key, Parcelable value) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, value);
        sendNotification(name, bundle);
    }
}
