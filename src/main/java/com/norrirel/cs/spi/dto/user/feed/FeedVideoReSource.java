/*
 * One playable source of a video, with id, format, url, resolution and code. It moves across
 * Android Parcels as a long followed by four strings, in declaration order. FeedVideo keeps a list
 * of these in videoList.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedVideoReSource implements Parcelable {

    public static final Creator<FeedVideoReSource> CREATOR = new FeedVideoReSourceCreator();

    public long videoId;

    //视频格式
    public String format;

    //url
    public String videoUrl;

    //视频规格：SUPERHIGH超清 HIGHT高清 BLU蓝光 MOBILE标清（原图）
    public String resolution;

    // code表示清晰度SUPERHIGH S BLU B HIGHT H
    public String code;

    public FeedVideoReSource() { }

    FeedVideoReSource(Parcel paramParcel) {
        videoId = paramParcel.readLong();
        format = paramParcel.readString();
        videoUrl = paramParcel.readString();
        // resolution and code are free strings, and nothing here checks them against the listed
        // values.
        resolution = paramParcel.readString();
        code = paramParcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeLong(videoId);
        paramParcel.writeString(format);
        paramParcel.writeString(videoUrl);
        paramParcel.writeString(resolution);
        paramParcel.writeString(code);
    }
}
