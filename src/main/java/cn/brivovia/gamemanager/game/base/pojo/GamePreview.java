/*
 * A Parcelable with no state: writeToParcel adds nothing to the parcel and the Parcel constructor
 * consumes nothing, so parcels holding it stay aligned.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by GamePreviewCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class GamePreview implements Parcelable {
    /**
     * Android finds this field through its name CREATOR when a GamePreview is read back.
     */
    public static final Parcelable.Creator<GamePreview> CREATOR = new GamePreviewCreator();

    public GamePreview() {
    }

    GamePreview(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
