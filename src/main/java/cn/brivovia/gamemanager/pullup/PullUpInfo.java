/*
 * Carries a game id, an action, a gift id, a share id, an origin code and a channel id, and
 * flattens the numeric fields into an Android Parcel.
 */
package cn.brivovia.gamemanager.pullup;

import android.os.Parcel;
import android.os.Parcelable;

public class PullUpInfo implements Parcelable {

    public int actionFrom = 0;

    public int gameId;

    public int action;

    public long giftId;

    public int shareId = -1;

    private String chId;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getChId() {
        return chId;
    }

    public void setChId(String chId) {
        this.chId = chId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields are written in a fixed order (int, int, long, int, int), so any reader of this
        // parcel must read them back in the same order and types.
        parcel.writeInt(gameId);
        parcel.writeInt(action);
        parcel.writeLong(giftId);
        parcel.writeInt(shareId);
        parcel.writeInt(actionFrom);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PullUpInfo> CREATOR = new PullUpInfoCreator();
}
