/*
 * Pairs an int item type with any Parcelable payload. The int is written first and the payload
 * second through writeParcelable, and the Parcel constructor reads them back in that same order.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendGameInfo implements Parcelable{
    public int itemType;
    public Parcelable data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemType);
        dest.writeParcelable(this.data, flags);
    }

    public RecommendGameInfo() {
    }

    protected RecommendGameInfo(Parcel in) {
        this.itemType = in.readInt();
        // readParcelable finds the payload's recorded class through GameFreeBlockInfo's class
        // loader.
        this.data = in.readParcelable(GameFreeBlockInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<RecommendGameInfo> CREATOR = new RecommendGameInfoCreator();
}
