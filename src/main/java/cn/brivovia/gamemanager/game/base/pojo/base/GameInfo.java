/*
 * A Parcelable with no state. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a round trip always yields an empty GameInfo.
 */
package cn.brivovia.gamemanager.game.base.pojo.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by GameInfoCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class GameInfo implements Parcelable {
    public static final Parcelable.Creator<GameInfo> CREATOR = new GameInfoCreator();

    public GameInfo() {
    }

    GameInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
