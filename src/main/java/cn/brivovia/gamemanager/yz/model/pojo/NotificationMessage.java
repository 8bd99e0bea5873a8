/*
 * Plain holder for one row of the message table of client.db, with fields in the same order as its
 * columns and the constructor's parameters. displayTime and the valid times are longs, while
 * showStartTime and showEndTime stay text, as in their TEXT columns.
 */
package cn.brivovia.gamemanager.yz.model.pojo;

/**
 * A server notice (NotificationsPushService). state: 0 waiting for its alarm, 1 shown,
 * 2 expired.
 */
public class NotificationMessage {

    public int msgId;
    public int typeId;
    public String title;
    public String summary;
    public long displayTime;
    public String targetLocation;
    public int state;
    public long validStartTime;
    public long validEndTime;
    public String showStartTime;
    public String showEndTime;

    public NotificationMessage(int msgId, int typeId, String title, String summary, long displayTime,
            String targetLocation, int state, long validStartTime, long validEndTime, String showStartTime,
            String showEndTime) {
        this.msgId = msgId;
        this.typeId = typeId;
        this.title = title;
        this.summary = summary;
        this.displayTime = displayTime;
        this.targetLocation = targetLocation;
        this.state = state;
        this.validStartTime = validStartTime;
        this.validEndTime = validEndTime;
        this.showStartTime = showStartTime;
        this.showEndTime = showEndTime;
    }
}
