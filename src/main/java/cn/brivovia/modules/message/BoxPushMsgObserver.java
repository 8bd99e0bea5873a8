/*
 * Receives push messages, tells listeners to refresh the unread count, passes display messages to
 * a background task and records a receipt stat on every call. onMessage parses messageData twice,
 * independently. The first parse, for non-empty data only, builds a PushMsg from type "001"
 * messages for PushMsgTask on an IO thread. The second reads msgId, msgType and msgTime for the
 * stats.
 */
package cn.brivovia.modules.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.brivovia.agoo.observer.PushMessageObserver;
import cn.brivovia.framework.adapter.IpcConfig;
import cn.brivovia.framework.ipc.message.IPCMessageTransfer;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.task.builder.TaskBuilder;
import cn.brivovia.library.task.thread.model.ThreadType;

import org.json.JSONObject;

/**
 * 负责接收推送消息
 */
public class BoxPushMsgObserver implements PushMessageObserver {
    private static BoxPushMsgObserver instance = null;

    /**
     * Lazily created singleton; the repeated null check under the class lock keeps racing callers
     * from building two instances.
     */
    public static BoxPushMsgObserver getInstance() {
        if (instance == null) {
            synchronized (BoxPushMsgObserver.class) {
                if (instance == null) {
                    instance = new BoxPushMsgObserver();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onMessage(String messageType, String messageData) {
        String msgId = "";
        int msgType = 0;
        long msgTime = 0;

        Log.i("BoxPushMsgObserver", "messageType = " + messageType + ", messageData = " + messageData);
        PushMsgManager pushMsgManager = PushMsgManager.getInstance();
        if (!TextUtils.isEmpty(messageData)) {
            // The unread-count notice is sent before any parsing: over IPC only when IpcConfig
            // enables it, and always through EventCenter.
            if (IpcConfig.ipcEnabled) {
                IPCMessageTransfer.sendMessage("bx_update_unread_count", new Bundle());
            }
            EventCenter.getInstance().getEnvironment().sendNotification("bx_update_unread_count", new Bundle());

            try {
                JSONObject json = new JSONObject(messageData);
                if ("001".equals(json.optString("type")) && json.has("data")) {
                    PushMsg pushMsg = PushMsg.fromJson(json.optString("data"));
                    if (pushMsg != null) {
                        TaskBuilder builder = new TaskBuilder<>();
                        builder.threadType = ThreadType.IO;
                        builder.task = new PushMsgTask(pushMsgManager, pushMsg);
                        builder.callback = new PushMsgTaskCallback(pushMsgManager);
                        builder.build().execute();
                    }
                }
            } catch (Exception e) {
                // ignore.
            }

        }

        // 记录服务端推送
        try {
            // This also runs for empty messageData or a non-object data value. The exception is
            // caught, and the stat is recorded with msgId "", msgType 0 and msgTime 0.
            JSONObject dataObj = new JSONObject(messageData);
            if (dataObj.has("data")) {
                JSONObject data = dataObj.optJSONObject("data");
                msgId = data.optString("msgId");
                msgType = data.optInt("msgType");
                msgTime = data.optLong("msgTime");
            }
        } catch (Exception e) {
        }
        // msgType fills the second argument slot and msgId the third; the receive time is the
        // current time in milliseconds, while msgTime is passed as read.
        StatTracker.getInstance().addStat("msg_receive", "", String.valueOf(msgType), "" + msgId);
        MessageStats.reportMessageReceive("nb_msg_receive", "", String.valueOf(msgType), "" + msgId, System.currentTimeMillis(), msgTime);
    }
}
