/*
 * Rebuilds ArticleVideoInfo objects from a Parcel for its CREATOR field by calling the protected
 * Parcel constructor, and allocates arrays for typed-array reads.
 */
package cn.brivovia.gamemanager.video.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class ArticleVideoInfoCreator implements Parcelable.Creator {
    ArticleVideoInfoCreator() {
    }

    @Override
    public final ArticleVideoInfo createFromParcel(Parcel in) {
        return new ArticleVideoInfo(in);
    }

    @Override
    public final ArticleVideoInfo[] newArray(int size) {
        return new ArticleVideoInfo[size];
    }
}
