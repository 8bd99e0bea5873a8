/*
 * Rebuilds a GameCommentInfo from a Parcel through its Parcel constructor, and allocates typed
 * GameCommentInfo arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameCommentInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameCommentInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameCommentInfo[size];
    }
}
