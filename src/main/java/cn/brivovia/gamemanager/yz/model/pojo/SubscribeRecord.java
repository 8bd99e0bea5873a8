/*
 * Plain holder for a subscribe row. body, iconPath and remark have no column there, so
 * SubscribeRecordDao neither saves nor reads them.
 */
package cn.brivovia.gamemanager.yz.model.pojo;

/** A gift the user subscribed to; remindTime is when to remind (half an hour before it opens). */
public class SubscribeRecord {
    public long sceneId;
    public int gameId;
    public String name;
    public String body;
    public String iconUrl;
    public String iconPath;
    public String remark;
    public int valid;
    public long remindTime;
}
