/*
 * Plain public fields with no logic.
 */
package cn.brivovia.gamemanager.notify;

/**
 * One notification about a followed game, as NotificationHelper shows it.
 */
public class NotificationModel {
    public long msgId;
    public int gameId;
    public String title;
    public String summary;
    public String targetLocation;
    public long displayTime;
    public int ucId;
    public int typeId;
    public int status;
    public String typeTag;
    /**
     * Must equal buildNotifyKey of gameId, typeId, msgId and ucId, or cancelNotification cannot
     * find the posted notification.
     */
    public String notifyKey;
    public String iconUrl;
}
