/*
 * Forwards each agoo push message to the event center as an "im_chat_agoo_push_message"
 * notification, with the message type and data under two bundle keys.
 */
package cn.brivovia.modules.im.biz.notification;

import cn.brivovia.agoo.callback.AgooMessageCallback;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.bundle.BundleBuilder;

/**
 * 通过 agoo 转发到 notification 组件的信息接收器
 */
public final class AgooPushReceiver implements AgooMessageCallback {
    /**
     * Public shared slot; nothing in this class assigns it.
     */
    public static AgooPushReceiver instance;

    @Override
    public final void onMessage(String msgType, String msgData) {
        EventCenter.getInstance().getEnvironment().sendNotification("im_chat_agoo_push_message", new BundleBuilder().put("agoo_msg_type", msgType).put("agoo_msg_data", msgData).bundle);
    }
}
