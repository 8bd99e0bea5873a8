/*
 * Carries a game's readme text across a Parcel: writeToParcel writes description as the only
 * string, and the Parcel constructor reads it back from that same place.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

/** What players must read before playing a simple game (the game's readme). */
public class PlayerMustReadInfo implements Parcelable {
    public static final Parcelable.Creator<PlayerMustReadInfo> CREATOR = new PlayerMustReadInfoCreator();
    public String description;

    public PlayerMustReadInfo() {
    }

    /**
     * Reads fields in the order writeToParcel writes them, so adding a field means changing both
     * methods.
     */
    PlayerMustReadInfo(Parcel in) {
        this.description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
    }
}
