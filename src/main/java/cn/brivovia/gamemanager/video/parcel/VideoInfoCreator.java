/*
 * Recreates VideoInfo from a Parcel for VideoInfo.CREATOR and allocates VideoInfo arrays for
 * typed-array reads.
 */
package cn.brivovia.gamemanager.video.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoInfoCreator implements Parcelable.Creator {
    VideoInfoCreator() {
    }

    @Override
    public final VideoInfo createFromParcel(Parcel in) {
        return new VideoInfo(in);
    }

    @Override
    public final VideoInfo[] newArray(int size) {
        return new VideoInfo[size];
    }
}
