/*
 * Rebuilds a GameArticleInfo from a Parcel through its Parcel constructor, and allocates typed
 * GameArticleInfo arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameArticleInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameArticleInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameArticleInfo[size];
    }
}
