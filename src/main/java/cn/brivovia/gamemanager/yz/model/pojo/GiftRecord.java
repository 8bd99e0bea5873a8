/*
 * Plain holder for a gift. body, iconPath, remark and subscribeType have no column in the gift
 * table, so GiftRecordDao does not keep them.
 */
package cn.brivovia.gamemanager.yz.model.pojo;

/** A gift the user took, registered for or opened on a page; data holds the server's answer. */
public class GiftRecord {
    public int storeId;
    public long sceneId;
    public int gameId;
    public String name;
    public String body;
    public String iconUrl;
    public String iconPath;
    public String remark;
    public long exchangeStartTime;
    public long exchangeEndTime;
    public int valid;
    public int giftType;
    public int subscribeType;
    public String data;
}
