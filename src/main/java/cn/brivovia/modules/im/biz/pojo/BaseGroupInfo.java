/*
 * Holds a chat group's base data and moves it between components as a Parcelable. writeToParcel
 * and the Parcel constructor handle every field in one fixed order. mergeInto copies the same
 * fields onto another instance and equals compares them all, while hashCode uses only groupId and
 * groupName.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * 群的基本信息
 */
public class BaseGroupInfo implements Parcelable {

    public long groupId;
    public int groupType;
    public int subType;
    public String groupName;
    public String groupLogoUrl;
    public int totalMember;
    public String announcement;
    public String summary;
    public int joinPermission;
    public long gameId;
    public String gameName;
    public String gameLogoUrl;
    public long ownerId;
    public String ownerName;
    public int memberLimit;
    public int adminLimit;
    public long createTime;
    /** 消息接收方式 */
    public int receiveType;
    /** 当前用户在群里的角色 */
    public int groupRole;
    public boolean isVirtualOwner;
    public boolean isDisplayedRoleInfo;
    /**
     * Starts empty rather than null, but a parcel written with a null array reads back as null, so
     * readers must handle both.
     */
    public String[] tags = new String[0];

    public static final Parcelable.Creator CREATOR = new BaseGroupInfoCreator();

    public BaseGroupInfo() {
    }

    /**
     * Reads in exactly the write order of writeToParcel; a field moved or added on only one side
     * shifts every later read.
     */
    public BaseGroupInfo(Parcel in) {
        groupId = in.readLong();
        groupType = in.readInt();
        subType = in.readInt();
        groupName = in.readString();
        groupLogoUrl = in.readString();
        totalMember = in.readInt();
        announcement = in.readString();
        summary = in.readString();
        joinPermission = in.readInt();
        gameId = in.readLong();
        gameName = in.readString();
        gameLogoUrl = in.readString();
        ownerId = in.readLong();
        ownerName = in.readString();
        memberLimit = in.readInt();
        adminLimit = in.readInt();
        createTime = in.readLong();
        receiveType = in.readInt();
        groupRole = in.readInt();
        // Each boolean travels as one byte, and any non-zero byte means true.
        isVirtualOwner = in.readByte() != 0;
        isDisplayedRoleInfo = in.readByte() != 0;
        tags = in.createStringArray();
    }

    /** Copies the base fields into the other info. */
    public void mergeInto(BaseGroupInfo info) {
        // Overwrites every base field of the target, so its own values are lost. tags is assigned
        // by reference, so both instances then share one array.
        info.groupId = groupId;
        info.groupType = groupType;
        info.subType = subType;
        info.groupName = groupName;
        info.groupLogoUrl = groupLogoUrl;
        info.totalMember = totalMember;
        info.announcement = announcement;
        info.summary = summary;
        info.joinPermission = joinPermission;
        info.gameId = gameId;
        info.gameName = gameName;
        info.gameLogoUrl = gameLogoUrl;
        info.ownerId = ownerId;
        info.ownerName = ownerName;
        info.memberLimit = memberLimit;
        info.adminLimit = adminLimit;
        info.createTime = createTime;
        info.receiveType = receiveType;
        info.groupRole = groupRole;
        info.isVirtualOwner = isVirtualOwner;
        info.isDisplayedRoleInfo = isDisplayedRoleInfo;
        info.tags = tags;
    }

    /** Two infos of one group are equal when they show the same: every base field matches. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test lets a subclass equal a BaseGroupInfo whenever the base fields
        // match, because only those are checked.
        if (!(o instanceof BaseGroupInfo)) return false;
        BaseGroupInfo other = (BaseGroupInfo) o;
        // Arrays.equals compares tags element by element, and two null arrays count as equal.
        return groupId == other.groupId && groupType == other.groupType && subType == other.subType
                && totalMember == other.totalMember && joinPermission == other.joinPermission
                && gameId == other.gameId && ownerId == other.ownerId && memberLimit == other.memberLimit
                && adminLimit == other.adminLimit && createTime == other.createTime
                && receiveType == other.receiveType && groupRole == other.groupRole
                && isVirtualOwner == other.isVirtualOwner && isDisplayedRoleInfo == other.isDisplayedRoleInfo
                && same(groupName, other.groupName) && same(groupLogoUrl, other.groupLogoUrl)
                && same(announcement, other.announcement) && same(summary, other.summary)
                && same(gameName, other.gameName) && same(gameLogoUrl, other.gameLogoUrl)
                && same(ownerName, other.ownerName) && Arrays.equals(tags, other.tags);
    }

    private static boolean same(String a, String b) {
        // Two nulls are equal; a null and a non-null string are not.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Only fields that equals also compares are hashed, so equal infos always share a hash.
        // For example, groupId 5 with a null groupName gives 5 * 31 = 155.
        return (int) (groupId ^ (groupId >>> 32)) * 31 + (groupName != null ? groupName.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(groupId);
        dest.writeInt(groupType);
        dest.writeInt(subType);
        dest.writeString(groupName);
        dest.writeString(groupLogoUrl);
        dest.writeInt(totalMember);
        dest.writeString(announcement);
        dest.writeString(summary);
        dest.writeInt(joinPermission);
        dest.writeLong(gameId);
        dest.writeString(gameName);
        dest.writeString(gameLogoUrl);
        dest.writeLong(ownerId);
        dest.writeString(ownerName);
        dest.writeInt(memberLimit);
        dest.writeInt(adminLimit);
        dest.writeLong(createTime);
        dest.writeInt(receiveType);
        dest.writeInt(groupRole);
        dest.writeByte(isVirtualOwner ? (byte) 1 : (byte) 0);
        dest.writeByte(isDisplayedRoleInfo ? (byte) 1 : (byte) 0);
        // Written last, so createStringArray must stay the last read in the Parcel constructor.
        dest.writeStringArray(tags);
    }
}
