/*
 * One video feed entry, moved across Android Parcels: descriptive values, counters, follow state,
 * the posting user, a game, and lists of followed games and video sources. writeToParcel and the
 * Parcel constructor walk all nineteen fields in one fixed order, so no read may be moved or
 * dropped without the matching write. Lists are filled through NGGameInfo.CREATOR and
 * FeedVideoReSource.CREATOR. Single nested objects go through writeParcelable with their class
 * loaders. FeedVideoList carries a list of these.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.game.NGGameInfo;
import com.norrirel.cs.spi.dto.game.SimpleGameInfo;
import com.norrirel.cs.spi.dto.user.UserSimpleInfo;

import java.util.ArrayList;
import java.util.List;

public class FeedVideo implements Parcelable {

    public static final Creator<FeedVideo> CREATOR = new FeedVideoCreator();

    /**
     * 关注游戏列表
     */
    public List<NGGameInfo> gameInfoList = new ArrayList<NGGameInfo>();

    /**
     * 是否有大神点评
     */
    public int hasGodComment;

    /**
     * 视频源
     */
    public List<FeedVideoReSource> videoList = new ArrayList<FeedVideoReSource>();

    /**
     * 视频描述
     */
    public String desc;

    /**
     * 0 未关注； 1 已关注
     */
    public int concernStatus;

    /**
     * 封面GIF
     */
    public String posterGifUrl;

    /**
     * 点赞数量
     */
    public int likeCount;

    /**
     * 封面
     */
    public String posterUrl;

    /**
     * 关注状态： 1已关注，2未关注，3互相关注
     */
    public int followStatus;

    /**
     * userSampleInfo
     */
    public UserSimpleInfo userSimpleInfo;

    /**
     * 视频来源
     */
    public String sourceName;

    // unique slot id
    public String slotId;

    // theme id
    public long themeId;

    public String sourceUrl;

    public long videoId;

    public int commentCount;

    // game info
    // 游戏
    public SimpleGameInfo gameInfo;

    public long feedId;

    public String theme;

    public FeedVideo() { }

    FeedVideo(Parcel paramParcel) {
        // Both lists already exist from their initializers, so readTypedList fills them in place
        // rather than assigning new lists.
        paramParcel.readTypedList(gameInfoList, NGGameInfo.CREATOR);
        hasGodComment = paramParcel.readInt();
        paramParcel.readTypedList(videoList, FeedVideoReSource.CREATOR);
        desc = paramParcel.readString();
        concernStatus = paramParcel.readInt();
        posterGifUrl = paramParcel.readString();
        likeCount = paramParcel.readInt();
        posterUrl = paramParcel.readString();
        followStatus = paramParcel.readInt();
        // readParcelable combines the class name written by writeParcelable with this class loader
        // to find UserSimpleInfo.CREATOR, and a null user reads back as null.
        userSimpleInfo = (UserSimpleInfo) paramParcel.readParcelable(UserSimpleInfo.class.getClassLoader());
        sourceName = paramParcel.readString();
        slotId = paramParcel.readString();
        themeId = paramParcel.readLong();
        sourceUrl = paramParcel.readString();
        videoId = paramParcel.readLong();
        commentCount = paramParcel.readInt();
        // gameInfo is a SimpleGameInfo, while gameInfoList holds NGGameInfo; each is read with its
        // own class loader or CREATOR.
        gameInfo = (SimpleGameInfo) paramParcel.readParcelable(SimpleGameInfo.class.getClassLoader());
        feedId = paramParcel.readLong();
        theme = paramParcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        // The write order mirrors the constructor exactly. Type sizes matter too: themeId, videoId
        // and feedId are longs, and a readInt in their place would misalign every later field.
        paramParcel.writeTypedList(gameInfoList);
        paramParcel.writeInt(hasGodComment);
        paramParcel.writeTypedList(videoList);
        paramParcel.writeString(desc);
        paramParcel.writeInt(concernStatus);
        paramParcel.writeString(posterGifUrl);
        paramParcel.writeInt(likeCount);
        paramParcel.writeString(posterUrl);
        paramParcel.writeInt(followStatus);
        paramParcel.writeParcelable(userSimpleInfo, paramInt);
        paramParcel.writeString(sourceName);
        paramParcel.writeString(slotId);
        paramParcel.writeLong(themeId);
        paramParcel.writeString(sourceUrl);
        paramParcel.writeLong(videoId);
        paramParcel.writeInt(commentCount);
        paramParcel.writeParcelable(gameInfo, paramInt);
        paramParcel.writeLong(feedId);
        paramParcel.writeString(theme);
    }
}
