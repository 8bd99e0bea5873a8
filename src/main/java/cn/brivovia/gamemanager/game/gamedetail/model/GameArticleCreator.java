/*
 * Rebuilds a GameArticle from a Parcel through its Parcel constructor, and allocates typed
 * GameArticle arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameArticleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameArticle(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameArticle[size];
    }
}
