/*
 * Rebuilds a GameNoticeInfo from a Parcel through its Parcel constructor, and allocates typed
 * GameNoticeInfo arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameNoticeInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameNoticeInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameNoticeInfo[size];
    }
}
