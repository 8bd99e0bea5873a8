/*
 * Send-failure notification of type 5. Its fail count and fail time are neither written to nor
 * read from JSON.
 */
package cn.brivovia.modules.im.biz.notification.model;

/**
 * 发送消息失败 Notification
 */
public final class SendFailNotif extends BaseNotif {
    public int failCount;
    public long failTime;

    @Override
    public final int getType() {
        return 5;
    }

    @Override
    public final String getTypeName() {
        return "TYPE_SEND_MESSAGE_FAIL";
    }
}
