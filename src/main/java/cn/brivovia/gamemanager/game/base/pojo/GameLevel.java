/*
 * A Parcelable with no state: writeToParcel writes no bytes and the Parcel constructor reads none,
 * so the two stay in step.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by GameLevelCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class GameLevel implements Parcelable {
    /**
     * Android looks this field up by its name when unparceling.
     */
    public static final Parcelable.Creator<GameLevel> CREATOR = new GameLevelCreator();

    public GameLevel() {
    }

    GameLevel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
