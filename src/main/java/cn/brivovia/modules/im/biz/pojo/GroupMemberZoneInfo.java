/*
 * Records a member's game zone and in-game nickname within a group, plus a display flag. The
 * record is parsed from a "roleInfo" JSON object and passed through Parcel. parseJson fills only
 * the zone, nickname and flag, so the caller must set ucid and groupId, as GroupMemberInfo does.
 * modifyTime travels through Parcel but is neither parsed from JSON nor used by equals or
 * hashCode.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GroupMemberZoneInfo implements Parcelable {
	public long ucid;
	public long groupId;
	public String zoneName;
	public String gameNickName;
	public boolean isDisplayed;
    public long modifyTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupMemberZoneInfo that = (GroupMemberZoneInfo) o;

        if (ucid != that.ucid) return false;
        if (groupId != that.groupId) return false;
        if (zoneName != null ? !zoneName.equals(that.zoneName) : that.zoneName != null)
            return false;
        if (gameNickName != null ? !gameNickName.equals(that.gameNickName) : that.gameNickName != null)
            return false;
        if(isDisplayed != that.isDisplayed)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = (int) (ucid ^ (ucid >>> 32));
        result = 31 * result + (int) (groupId ^ (groupId >>> 32));
        result = 31 * result + (zoneName != null ? zoneName.hashCode() : 0);
        result = 31 * result + (gameNickName != null ? gameNickName.hashCode() : 0);
        result = 31 * result + (isDisplayed ? 1 : 0);
        return result;
    }

    public static GroupMemberZoneInfo parseJson(JSONObject jsonObject){
        if(jsonObject == null){
            return null;
        }

        GroupMemberZoneInfo roleInfo =  new GroupMemberZoneInfo();
        roleInfo.zoneName = jsonObject.optString("zoneName");
        roleInfo.gameNickName = jsonObject.optString("gameNickName");
        // A missing "isDisplayed" gives false; ucid, groupId and modifyTime are left at 0 here.
        roleInfo.isDisplayed = jsonObject.optBoolean("isDisplayed");

        return roleInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The protected Parcel constructor reads these six values back in the same order.
        dest.writeLong(this.ucid);
        dest.writeLong(this.groupId);
        dest.writeString(this.zoneName);
        dest.writeString(this.gameNickName);
        dest.writeByte(this.isDisplayed ? (byte) 1 : (byte) 0);
        dest.writeLong(this.modifyTime);
    }

    public GroupMemberZoneInfo() {
    }

    protected GroupMemberZoneInfo(Parcel in) {
        this.ucid = in.readLong();
        this.groupId = in.readLong();
        this.zoneName = in.readString();
        this.gameNickName = in.readString();
        this.isDisplayed = in.readByte() != 0;
        this.modifyTime = in.readLong();
    }

    public static final Creator<GroupMemberZoneInfo> CREATOR = new GroupMemberZoneInfoCreator();
}
