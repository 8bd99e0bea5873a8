/*
 * Holds one member's profile within a group, including role, mute state, guild rank, membership
 * level and an optional per-game zone record, and fills it from org.json objects.
 * parseGroupMemberInfoList walks a "list" array through parseGroupMemberInfo, which also builds
 * the nested GroupMemberZoneInfo and stamps it with the member's ucid and groupId. As a cache key
 * the object is named by a string of its ucid and groupId, while compareWithCache compares by
 * equals, so equals and hashCode must keep the same field set. Parcel writing and reading are
 * paired by position, and merge and clone copy field by field.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import cn.brivovia.library.network.datadroid.cache.CacheManager;
import org.json.JSONArray;
import org.json.JSONObject;

public class GroupMemberInfo implements Parcelable, CacheManager.CacheKey {

    /**
     * 用户ID
     */
    public long ucid;
    /**
     * 群ID
     */
    public long groupId;
    /**
     * 用户名
     */
    public String userName;
    /**
     * 群成员名称
     */
    public String groupNickname;
    /**
     * 群成员等级
     */
    public int memberLevel;

    /**
     * 群成员等级 名称
     */
    public String levelName;
    /**
     * Logo URL
     */
    public String logoUrl;
    /**
     * 加入时间
     */
    public String joinTime;
    /**
     * 禁言过期时间
     */
    public String gagedExpiryTime;
    /**
     * 禁言状态
     */
    public int gagedState;
    /**
     * 群成员角色, 群主-1、管理员-2、一般成员-3
     */
    public int roleType;
    /**
     * 信息修改时间
     */
    public String modifyTime;
    /**
     * 性别
     */
    public int gender = 2;
    /**
     * 用户年龄.
     */
    public int age;
    /**
     * 省份
     */
    public String province;
    /**
     * 城市
     */
    public String city;

    /**
     * 工会身份信息
     */
    public int guildMemberLevel;

    public String guildLevelName;

    public String guildMemberLevelOriginName;

    /**
     * 备注名
     */
    public String remark;

    public int gmRole;

    /**
     * Not read from JSON and not part of equals, hashCode, clone or merge; it only travels through
     * Parcel as one byte.
     */
    public boolean isRelated;

    /*mb会员信息*/
    public int mbStatus = 0;
    /**
     * Both mb values stay 0 unless the JSON carries an "mbInfo" object.
     */
    public int mbGrade = 0;

    /*角色扩展信息*/
    public GroupMemberZoneInfo zoneInfo;

    public static final int GM_TYPE = 1;

    /**
     * Possible roleType values; the parser stores whatever number the server sends, so a value
     * outside these five is not rejected.
     */
    public static final int ROLE_TYPE_OWNER = 1;
    public static final int ROLE_TYPE_ADMIN = 2;
    public static final int ROLE_TYPE_MEMBER = 3;
    public static final int ROLE_TYPE_TEMPORARY_ADMIN = 4;
    public static final int ROLE_NOT_JOINED = -1;//暂时非群成员

    /**
     * Used by the parsers and by clone; gender keeps its default of 2 until something overwrites
     * it.
     */
    public GroupMemberInfo() {
    }

    /**
     * Sets only the listed fields. userName, logoUrl, the gag fields, age, isRelated and zoneInfo
     * stay null, zero or false, and gender stays 2.
     */
    public GroupMemberInfo(long ucid, long groupId, String groupNickname, int memberLevel,
                           String levelName, int roleType, String joinTime, String province, String city,
                           int guildMemberLevel, String guildLevelName, String guildMemberLevelOriginName, String modifyTime, String remark, int mbStatus, int mbGrade, int gmRole) {
        this.ucid = ucid;
        this.groupId = groupId;
        this.groupNickname = groupNickname;
        this.memberLevel = memberLevel;
        this.levelName = levelName;
        this.joinTime = joinTime;
        this.roleType = roleType;
        this.province = province;
        this.city = city;
        this.guildMemberLevel = guildMemberLevel;
        this.guildLevelName = guildLevelName;
        this.guildMemberLevelOriginName = guildMemberLevelOriginName;
        this.modifyTime = modifyTime;
        this.remark = remark;
        this.mbStatus = mbStatus;
        this.mbGrade = mbGrade;
        this.gmRole = gmRole;
    }

    @Override
    public boolean compareWithCache(CacheManager.CacheKey cacheData) {
        return this.equals(cacheData);
    }

    @Override
    public String generalCacheKey() {
        return String.valueOf(ucid) + String.valueOf(groupId);
    }


    @Override
    public GroupMemberInfo clone() {
        GroupMemberInfo info = new GroupMemberInfo();
        info.ucid = this.ucid;
        info.groupId = this.groupId;
        info.userName = this.userName;
        info.groupNickname = this.groupNickname;
        info.memberLevel = this.memberLevel;
        info.levelName = this.levelName;
        info.logoUrl = this.logoUrl;
        info.joinTime = this.joinTime;
        info.gagedExpiryTime = this.gagedExpiryTime;
        info.gagedState = this.gagedState;
        info.roleType = this.roleType;
        info.modifyTime = this.modifyTime;
        info.gender = this.gender;
        info.age = this.age;
        info.province = this.province;
        info.city = this.city;
        info.guildMemberLevel = this.guildMemberLevel;
        info.guildLevelName = this.guildLevelName;
        info.guildMemberLevelOriginName = this.guildMemberLevelOriginName;
        info.remark = this.remark;
        info.gmRole = this.gmRole;
        info.mbStatus = this.mbStatus;
        info.mbGrade = this.mbGrade;
        info.zoneInfo = this.zoneInfo;
        return info;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupMemberInfo that = (GroupMemberInfo) o;

        if (ucid != that.ucid) return false;
        if (age != that.age) return false;
        if (gagedState != that.gagedState) return false;
        if (gender != that.gender) return false;
        if (memberLevel != that.memberLevel) return false;
        if (roleType != that.roleType) return false;
        if (city != null ? !city.equals(that.city) : that.city != null) return false;
        if (gagedExpiryTime != null ? !gagedExpiryTime.equals(that.gagedExpiryTime) : that.gagedExpiryTime != null)
            return false;
        if (groupId != that.groupId) return false;
        if (groupNickname != null ? !groupNickname.equals(that.groupNickname) : that.groupNickname != null)
            return false;
        if (joinTime != null ? !joinTime.equals(that.joinTime) : that.joinTime != null)
            return false;
        if (levelName != null ? !levelName.equals(that.levelName) : that.levelName != null)
            return false;
        if (modifyTime != null ? !modifyTime.equals(that.modifyTime) : that.modifyTime != null)
            return false;
        if (logoUrl != null ? !logoUrl.equals(that.logoUrl) : that.logoUrl != null) return false;
        if (province != null ? !province.equals(that.province) : that.province != null)
            return false;
        if (userName != null ? !userName.equals(that.userName) : that.userName != null)
            return false;
        if (remark != null ? !remark.equals(that.remark) : that.remark != null)
            return false;
        if (gmRole != that.gmRole)
            return false;
        if (mbStatus != that.mbStatus)
            return false;
        if (mbGrade != that.mbGrade)
            return false;
        if (zoneInfo != null ? !zoneInfo.equals(that.zoneInfo) : that.zoneInfo != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits. For ucid 0x100000002 the calculation is 0x100000002 ^
        // 0x1 = 0x100000003, whose low int is 3.
        int result = (int) (ucid ^ (ucid >>> 32));
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        result = 31 * result + (int) (groupId ^ (groupId >>> 32));
        result = 31 * result + (groupNickname != null ? groupNickname.hashCode() : 0);
        result = 31 * result + memberLevel;
        result = 31 * result + (levelName != null ? levelName.hashCode() : 0);
        result = 31 * result + (logoUrl != null ? logoUrl.hashCode() : 0);
        result = 31 * result + (joinTime != null ? joinTime.hashCode() : 0);
        result = 31 * result + (gagedExpiryTime != null ? gagedExpiryTime.hashCode() : 0);
        result = 31 * result + gagedState;
        result = 31 * result + roleType;
        result = 31 * result + (modifyTime != null ? modifyTime.hashCode() : 0);
        result = 31 * result + gender;
        result = 31 * result + age;
        result = 31 * result + (province != null ? province.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (remark != null ? remark.hashCode() : 0);
        result = 31 * result + gmRole;
        result = 31 * result + mbStatus;
        result = 31 * result + mbGrade;
        result = 31 * result + (zoneInfo != null ? zoneInfo.hashCode() : 0);
        return result;
    }

    /**
     * Overwrites the fields it lists with the argument's values and returns this so calls can
     * chain; a null argument leaves everything as it was. zoneInfo is taken by reference, as in
     * clone.
     */
    public GroupMemberInfo merge(GroupMemberInfo groupMemberInfo) {
        if (groupMemberInfo != null) {
            ucid = groupMemberInfo.ucid;
            userName = groupMemberInfo.userName;
            groupId = groupMemberInfo.groupId;
            groupNickname = groupMemberInfo.groupNickname;
            memberLevel = groupMemberInfo.memberLevel;
            levelName = groupMemberInfo.levelName;
            logoUrl = groupMemberInfo.logoUrl;
            joinTime = groupMemberInfo.joinTime;
            gagedExpiryTime = groupMemberInfo.gagedExpiryTime;
            gagedState = groupMemberInfo.gagedState;
            roleType = groupMemberInfo.roleType;
            modifyTime = groupMemberInfo.modifyTime;
            gender = groupMemberInfo.gender;
            age = groupMemberInfo.age;
            province = groupMemberInfo.province;
            city = groupMemberInfo.city;
            guildMemberLevel = groupMemberInfo.guildMemberLevel;
            guildLevelName = groupMemberInfo.guildLevelName;
            remark = groupMemberInfo.remark;
            gmRole = groupMemberInfo.gmRole;
            mbStatus = groupMemberInfo.mbStatus;
            mbGrade = groupMemberInfo.mbGrade;
            zoneInfo = groupMemberInfo.zoneInfo;
        }
        return this;
    }

    /**
     * Missing keys fall back to org.json defaults, so an absent "gender" gives 0 rather than the
     * field's default 2. The JSON keys differ from the field names for name, groupNickName,
     * liveProvince, liveCity and remarkName.
     */
    public static GroupMemberInfo parseGroupMemberInfo(JSONObject jsonObject) {
        GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
        groupMemberInfo.ucid = jsonObject.optLong("ucid");
        groupMemberInfo.groupId = jsonObject.optLong("groupId");
        groupMemberInfo.userName = jsonObject.optString("name");
        groupMemberInfo.groupNickname = jsonObject.optString("groupNickName");
        groupMemberInfo.memberLevel = jsonObject.optInt("memberLevel");
        groupMemberInfo.levelName = jsonObject.optString("levelName");
        groupMemberInfo.logoUrl = jsonObject.optString("logoUrl");
        groupMemberInfo.joinTime = jsonObject.optString("joinTime");
        groupMemberInfo.gagedExpiryTime = jsonObject.optString("gagedExpiryTime");
        groupMemberInfo.gagedState = jsonObject.optInt("gagedState");
        groupMemberInfo.roleType = jsonObject.optInt("roleType");
        groupMemberInfo.modifyTime = jsonObject.optString("modifyTime");
        groupMemberInfo.gender = jsonObject.optInt("gender");
        groupMemberInfo.age = jsonObject.optInt("age");
        groupMemberInfo.province = jsonObject.optString("liveProvince");
        groupMemberInfo.city = jsonObject.optString("liveCity");
        groupMemberInfo.guildMemberLevel = jsonObject.optInt("guildMemberLevel");
        groupMemberInfo.guildLevelName = jsonObject.optString("guildLevelName");
        groupMemberInfo.guildMemberLevelOriginName = jsonObject.optString("guildMemberLevelOriginName");
        groupMemberInfo.remark = jsonObject.optString("remarkName");
        groupMemberInfo.gmRole = jsonObject.optInt("gmRole");

        // A "roleInfo" that is present but not an object, such as JSON null, gives a null rolInfo
        // and leaves zoneInfo null.
        if (jsonObject.has("roleInfo")) {
            JSONObject rolInfo = jsonObject.optJSONObject("roleInfo");
            if (rolInfo != null) {
                // parseJson reads only the zone's own fields, so the member's ucid and groupId are
                // copied in here; without them the zone's equals and hashCode would see both ids
                // as 0.
                groupMemberInfo.zoneInfo = GroupMemberZoneInfo.parseJson(rolInfo);
                if (groupMemberInfo.zoneInfo != null) {
                    groupMemberInfo.zoneInfo.ucid = groupMemberInfo.ucid;
                    groupMemberInfo.zoneInfo.groupId = groupMemberInfo.groupId;
                }
            }
        }

        // Without an mbInfo object both mb values keep 0, and missing keys inside it also give 0.
        JSONObject mbInfo = jsonObject.optJSONObject("mbInfo");
        if (mbInfo != null) {
            groupMemberInfo.mbStatus = mbInfo.optInt("mbStatus", 0);
            groupMemberInfo.mbGrade = mbInfo.optInt("mbGrade", 0);
        }

        return groupMemberInfo;
    }

    /**
     * Returns an empty list, never null, when "list" is missing or empty; elements keep the
     * array's order.
     */
    public static ArrayList<GroupMemberInfo> parseGroupMemberInfoList(JSONObject jsonObject) {
        ArrayList<GroupMemberInfo> groupMemberInfoList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("list");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                GroupMemberInfo groupMemberInfo = parseGroupMemberInfo(jsonArray.optJSONObject(i));
                groupMemberInfoList.add(groupMemberInfo);
            }
        }
        return groupMemberInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ucid);
        dest.writeString(this.userName);
        dest.writeLong(this.groupId);
        dest.writeString(this.groupNickname);
        dest.writeInt(this.memberLevel);
        dest.writeString(this.levelName);
        dest.writeString(this.logoUrl);
        dest.writeString(this.joinTime);
        dest.writeString(this.gagedExpiryTime);
        dest.writeInt(this.gagedState);
        dest.writeInt(this.roleType);
        dest.writeString(this.modifyTime);
        dest.writeInt(this.gender);
        dest.writeInt(this.age);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.remark);
        dest.writeByte(this.isRelated ? (byte) 1 : (byte) 0);
        dest.writeInt(this.gmRole);
        dest.writeInt(this.guildMemberLevel);
        dest.writeString(this.guildLevelName);
        dest.writeString(this.guildMemberLevelOriginName);
        // writeParcelable also accepts a null zoneInfo, which readParcelable then returns as null.
        dest.writeParcelable(this.zoneInfo, flags);
        dest.writeString(this.remark);
        dest.writeInt(this.mbStatus);
        dest.writeInt(this.mbGrade);
    }

    protected GroupMemberInfo(Parcel in) {
        this.ucid = in.readLong();
        this.userName = in.readString();
        this.groupId = in.readLong();
        this.groupNickname = in.readString();
        this.memberLevel = in.readInt();
        this.levelName = in.readString();
        this.logoUrl = in.readString();
        this.joinTime = in.readString();
        this.gagedExpiryTime = in.readString();
        this.gagedState = in.readInt();
        this.roleType = in.readInt();
        this.modifyTime = in.readString();
        this.gender = in.readInt();
        this.age = in.readInt();
        this.province = in.readString();
        this.city = in.readString();
        this.remark = in.readString();
        this.isRelated = in.readByte() != 0;
        this.gmRole = in.readInt();
        this.guildMemberLevel = in.readInt();
        this.guildLevelName = in.readString();
        this.guildMemberLevelOriginName = in.readString();
        // The zone class's own class loader lets readParcelable locate GroupMemberZoneInfo when
        // unmarshalling.
        this.zoneInfo = in.readParcelable(GroupMemberZoneInfo.class.getClassLoader());
        this.remark = in.readString();
        this.mbStatus = in.readInt();
        this.mbGrade = in.readInt();
    }

    public static final Creator<GroupMemberInfo> CREATOR = new GroupMemberInfoCreator();
}
