/*
 * Carries one followed-game message, filled either from a JSON object by parse or from a Parcel
 * through CREATOR. writeToParcel and the Parcel constructor must handle the same eight fields in
 * the same order, because Parcel reads values back by position. Adding a field therefore means
 * updating both of them, and parse as well for JSON input.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class FollowMessage implements Parcelable {

    /** 消息id*/
    public long              msgId      = 0L;

    /** 游戏id*/
    public int               gameId     = 0;

    /** 消息类型*/
    public int               typeId;

    /** 消息标题*/
    public String            title;

    /** 消息的概要信息*/
    public String            summary;

    /** 目标位置*/
    public String            targetLocation;

    /** 显示时间*/
    public String            displayTime;

    /** 对应的图标*/
    public String iconUrl;

    @Override public String toString() {
        return "FollowMessage{" +
                "msgId=" + msgId +
                ", gameId=" + gameId +
                ", typeId=" + typeId +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", targetLocation='" + targetLocation + '\'' +
                ", displayTime='" + displayTime + '\'' +
                '}';
    }

    @Override public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.msgId);
        dest.writeInt(this.gameId);
        dest.writeInt(this.typeId);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.targetLocation);
        dest.writeString(this.displayTime);
        dest.writeString(this.iconUrl);
    }

    public FollowMessage() {
    }

    /**
     * Missing keys do not throw: optInt yields 0 and optString yields an empty string, so a sparse
     * object still produces a message.
     */
    public static FollowMessage parse(JSONObject followMessage) {
        FollowMessage fm = new FollowMessage();
        fm.msgId = followMessage.optInt("msgId");
        fm.gameId = followMessage.optInt("gameId");
        fm.typeId = followMessage.optInt("typeId");
        fm.title = followMessage.optString("title");
        fm.summary = followMessage.optString("summary");
        fm.targetLocation = followMessage.optString("targetLocation");
        fm.displayTime = followMessage.optString("displayTime");
        fm.iconUrl = followMessage.optString("iconUrl");
        return fm;
    }

    /**
     * Lets Android rebuild FollowMessage instances passed through a Bundle or Intent; newArray
     * sizes the typed array the framework fills.
     */
    public static final Parcelable.Creator<FollowMessage> CREATOR = new Parcelable.Creator<FollowMessage>() {
        @Override public FollowMessage createFromParcel(Parcel source) {
            return new FollowMessage(source);
        }

        @Override public FollowMessage[] newArray(int size) {
            return new FollowMessage[size];
        }
    };

    /**
     * Package-private, so reconstruction from a Parcel goes through CREATOR or same-package code;
     * the reads mirror writeToParcel's order: one long, then two ints, then five strings.
     */
    FollowMessage(Parcel in) {
        this.msgId = in.readLong();
        this.gameId = in.readInt();
        this.typeId = in.readInt();
        this.title = in.readString();
        this.summary = in.readString();
        this.targetLocation = in.readString();
        this.displayTime = in.readString();
        this.iconUrl = in.readString();
    }
}
