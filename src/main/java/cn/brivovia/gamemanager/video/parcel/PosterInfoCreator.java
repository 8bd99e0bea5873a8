/*
 * Recreates PosterInfo from a Parcel for PosterInfo.CREATOR and allocates PosterInfo arrays for
 * typed-array reads.
 */
package cn.brivovia.gamemanager.video.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class PosterInfoCreator implements Parcelable.Creator {
    PosterInfoCreator() {
    }

    @Override
    public final PosterInfo createFromParcel(Parcel in) {
        return new PosterInfo(in);
    }

    @Override
    public final PosterInfo[] newArray(int size) {
        return new PosterInfo[size];
    }
}
