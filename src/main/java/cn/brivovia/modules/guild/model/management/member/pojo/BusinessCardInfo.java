/*
 * Holds a guild member's info plus the list of groups that member joined, and moves both through a
 * Parcel in a fixed order: the member info first, then the typed list.
 */
package cn.brivovia.modules.guild.model.management.member.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.modules.guild.model.management.armygroup.pojo.GuildGroupInfo;
import cn.brivovia.modules.guild.model.pojo.GuildMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class BusinessCardInfo implements Parcelable {

    public GuildMemberInfo guildMemberInfo;

    public List<GuildGroupInfo> joinedList;

    public BusinessCardInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.guildMemberInfo, 0);
        dest.writeTypedList(this.joinedList);
    }

    /**
     * Reads in the same order writeToParcel writes; joinedList is always a new ArrayList, filled
     * through GuildGroupInfo.CREATOR.
     */
    BusinessCardInfo(Parcel in) {
        this.guildMemberInfo = in.readParcelable(GuildMemberInfo.class.getClassLoader());
        this.joinedList = new ArrayList<GuildGroupInfo>();
        in.readTypedList(this.joinedList, GuildGroupInfo.CREATOR);
    }

    public static final Parcelable.Creator<BusinessCardInfo> CREATOR = new BusinessCardInfoCreator();
}
