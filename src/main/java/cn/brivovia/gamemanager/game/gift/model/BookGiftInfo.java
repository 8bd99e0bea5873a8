/*
 * Mutable holder for one booked-gift record, with public fields that callers read and write
 * directly, a constructor that fills the identity, display and timing fields, and a toString for
 * logging.
 */
package cn.brivovia.gamemanager.game.gift.model;

public final class BookGiftInfo {
    public int count;
    public String extra;
    public long giftId;
    public long giftTime;
    public int gameId;
    public String iconDestPath;
    public String iconUrl;
    public String messageText;
    public String packageName;
    public String remark;

    public int rowId;

    public String status;
    public String summary;
    public String title;
    public long timestamp;
    public int type;

    public int ucId;

    public int state;
    /**
     * Starts at 1 unless a caller or the full constructor sets it, so a record made with the
     * no-argument constructor has expired equal to 1.
     */
    public int expired = 1;

    public BookGiftInfo() {}

    /**
     * Leaves count, extra, messageText, remark, status, timestamp, type, ucId and state at their
     * Java defaults; getGiftTime is stored in giftTime.
     */
    public BookGiftInfo(int rowId, long giftId, int gameId, String packageName, String title,
            String summary, String iconUrl, String iconDestPath, int expired, long getGiftTime) {
        this.rowId = rowId;
        this.giftId = giftId;
        this.gameId = gameId;
        this.packageName = packageName;
        this.title = title;
        this.summary = summary;
        this.iconUrl = iconUrl;
        this.iconDestPath = iconDestPath;
        this.expired = expired;
        this.giftTime = getGiftTime;
    }

    @Override
    public final String toString() {
        // Prints only some fields, with rowId labelled _id and giftTime labelled getGiftTime;
        // count, extra, messageText, remark, type and state are left out.
        return "BookGiftInfo [_id=" + this.rowId + ", giftId=" + this.giftId + ", gameId="
                + this.gameId + ", packageName=" + this.packageName + ", title=" + this.title
                + ", summary=" + this.summary + ", iconUrl=" + this.iconUrl + ", iconDestPath="
                + this.iconDestPath + ", expired=" + this.expired + ", getGiftTime=" + this.giftTime
                + ",ucId=" + this.ucId + ",timestamp=" + this.timestamp + ",status="
                + this.status + "]";
    }
}
