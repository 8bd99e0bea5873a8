/*
 * Holds three strings about the game and carries them as a Parcelable. It has no JSON parser, so
 * its public fields are filled by whoever creates it.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The detail tab's last section: the game's version, update time and supported systems. */
public class GameRelatedInfo implements Parcelable {
    /**
     * Unlike its sibling classes, this creator is an inline generic Parcelable.Creator, so
     * createFromParcel and newArray return typed values without casts.
     */
    public static final Parcelable.Creator<GameRelatedInfo> CREATOR = new Parcelable.Creator<GameRelatedInfo>() {
        @Override
        public GameRelatedInfo createFromParcel(Parcel source) {
            return new GameRelatedInfo(source);
        }

        @Override
        public GameRelatedInfo[] newArray(int size) {
            return new GameRelatedInfo[size];
        }
    };
    public String version;
    public String updateTime;
    public String supportInfo;

    public GameRelatedInfo() {
    }

    /**
     * Reads the strings in the order writeToParcel writes them: version, updateTime, supportInfo.
     */
    GameRelatedInfo(Parcel in) {
        this.version = in.readString();
        this.updateTime = in.readString();
        this.supportInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        dest.writeString(this.updateTime);
        dest.writeString(this.supportInfo);
    }
}
