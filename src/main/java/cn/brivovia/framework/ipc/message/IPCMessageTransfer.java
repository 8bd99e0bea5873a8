/*
 * Carries a message id and payload in a Bundle across processes through IpcManager, with this
 * class as the business target, and on the receiving side passes them to EventCenter's
 * environment. The static senders store the id under BUNDLE_MESSAGE_ID, and the blocking path also
 * sets BUNDLE_IS_SYNC. handleBusiness reads those keys back and dispatches in one of three ways:
 * synchronously, with no reply, or with a result listener that relays the result to the remote
 * callback.
 */
package cn.brivovia.framework.ipc.message;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;

import cn.brivovia.framework.ipc.IBusiness;
import cn.brivovia.framework.ipc.ICallback;
import cn.brivovia.framework.ipc.IpcManager;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.util.SizeFormatter;

/**
 * 一个框架，用于传递IPC数据
 *
 */
public class IPCMessageTransfer implements IBusiness {

    public static final String BUNDLE_MESSAGE_ID = "message_id";

    public static final String BUNDLE_IS_SYNC = "isSync";

    public IBusiness getBusiness() {
        return this;
    }

    @Override
    public Bundle handleBusiness(Bundle data, final ICallback callback) {
        String msgId = data.getString(BUNDLE_MESSAGE_ID);
        // getBoolean gives false when the key is absent, so bundles from the sendMessage overloads
        // take the async path.
        boolean isSync = data.getBoolean(BUNDLE_IS_SYNC);

        // When SizeFormatter.isEmpty reports the id as empty, nothing is dispatched.
        if (SizeFormatter.isEmpty(msgId)) {
            return null;
        }
        if (isSync) {
            return EventCenter.getInstance().getEnvironment().sendMessageSync(msgId, data);
        } else {
            if (callback == null) {
                EventCenter.getInstance().getEnvironment().sendMessage(msgId, data);
            } else {
                EventCenter.getInstance().getEnvironment().sendMessage(msgId, data, new IResultListener() {
                    @Override
                    public void onResult(Bundle resultData) {
                        // A RemoteException from the callback is swallowed, so a failed reply does
                        // not affect the dispatch.
                        try {
                            callback.onCallback(resultData);
                        } catch (RemoteException ignore) {
                        }
                    }
                });
            }
        }
        return null;
    }

    //////////////////////// 发送方法定义 ////////////////////////

    public static Bundle sendSyncMessage(String msgId, Bundle resultData){
        // A null Bundle or Bundle.EMPTY is replaced; otherwise the caller's Bundle itself receives
        // the id and the sync flag.
        if (resultData == null || resultData == Bundle.EMPTY) {
            resultData = new Bundle();
        }
        resultData.putString(BUNDLE_MESSAGE_ID, msgId);
        resultData.putBoolean(BUNDLE_IS_SYNC, true);
        // Blocks until the remote handleBusiness returns; the result is whatever the environment's
        // sendMessageSync produced and may be null.
        return IpcManager.getInstance().sendSync(IPCMessageTransfer.class, resultData);
    }

    public static boolean sendMessage(Bundle data) {
        // The bundle is sent as is, with no callback; it must already hold BUNDLE_MESSAGE_ID, or
        // the receiver dispatches nothing.
        return IpcManager.getInstance().send(IPCMessageTransfer.class, null, data);
    }

    public static boolean sendMessage(Bundle data, ICallback callback) {
        return IpcManager.getInstance().send(IPCMessageTransfer.class, callback, data);
    }

    public static boolean sendMessage(String msgId, Bundle data, ICallback callback) {
        // Same substitution as in sendSyncMessage, but no sync flag is set, so the receiver takes
        // the async path.
        if (data == null || data == Bundle.EMPTY) {
            data = new Bundle();
        }
        data.putString(BUNDLE_MESSAGE_ID, msgId);
        return sendMessage(data, callback);
    }

    public static boolean sendMessage(String msgId, Bundle data) {
        if (data == null || data == Bundle.EMPTY) {
            data = new Bundle();
        }
        data.putString(BUNDLE_MESSAGE_ID, msgId);
        return sendMessage(data);
    }

    public static void sendMessage(String messageId, String name, Parcelable data) {
        // Each of these overloads builds a fresh bundle holding the id, adds one named value,
        // sends it without a callback and discards the boolean result.
        Bundle bundle = buildBundle(messageId);
        bundle.putParcelable(name, data);
        sendMessage(bundle);
    }

    public static void sendMessage(String messageId, String name, String value) {
        Bundle bundle = buildBundle(messageId);
        bundle.putString(name, value);
        sendMessage(bundle);
    }

    public static void sendMessage(String messageId, String name, int value) {
        Bundle bundle = buildBundle(messageId);
        bundle.putInt(name, value);
        sendMessage(bundle);
    }

    public static void sendMessage(String messageId, String name, boolean value) {
        Bundle bundle = buildBundle(messageId);
        bundle.putBoolean(name, value);
        sendMessage(bundle);
    }

    public static void sendMessage(String messageId, String name, float value) {
        Bundle bundle = buildBundle(messageId);
        bundle.putFloat(name, value);
        sendMessage(bundle);
    }

    public static void sendMessage(String messageId, String name, long value) {
        Bundle bundle = buildBundle(messageId);
        bundle.putLong(name, value);
        sendMessage(bundle);
    }

    public static Bundle buildBundle(String msgId) {
        Bundle data = new Bundle();
        data.putString(BUNDLE_MESSAGE_ID, msgId);
        return data;
    }
}
