/*
 * Topic summary moved across Android Parcels: game id, type, like and video counts, description,
 * source, work id, topic id and title. Fields are written and read in declaration order. All are
 * ints or strings except topIcId, which is a long, so reading it with readInt would shift every
 * later field.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicMainInfo implements Parcelable {

    public static final Creator<TopicMainInfo> CREATOR = new TopicMainInfoCreator();

    // 游戏ID
    public int gameId;

    // 1 文字 2 视频
    public int type;

    // 点赞数量
    public int likeCount;

    // 描述
    public String desc;

    // from
    public int from;

    // 短视频数量
    public int videoCount;

    // work id
    public int id;

    // top ic id
    public long topIcId;

    // topic title
    public String topicTitle;

    /**
     * The no-argument constructor leaves every count at 0 and every string null, for callers that
     * set the fields directly.
     */
    public TopicMainInfo() { }

    TopicMainInfo(Parcel paramParcel) {
        gameId = paramParcel.readInt();
        type = paramParcel.readInt();
        likeCount = paramParcel.readInt();
        desc = paramParcel.readString();
        from = paramParcel.readInt();
        videoCount = paramParcel.readInt();
        id = paramParcel.readInt();
        topIcId = paramParcel.readLong();
        topicTitle = paramParcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeInt(gameId);
        paramParcel.writeInt(type);
        paramParcel.writeInt(likeCount);
        paramParcel.writeString(desc);
        paramParcel.writeInt(from);
        paramParcel.writeInt(videoCount);
        paramParcel.writeInt(id);
        paramParcel.writeLong(topIcId);
        paramParcel.writeString(topicTitle);
    }
}
