/*
 * Wraps one RecommendColumn so that it can travel as a Parcelable.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.RecommendColumn;

/** A recommend block of the game: its column (title, "more" style, games). */
public class GameFreeBlockInfo implements Parcelable {
    public static final Parcelable.Creator<GameFreeBlockInfo> CREATOR = new GameFreeBlockInfoCreator();
    public RecommendColumn column;

    public GameFreeBlockInfo() {
    }

    GameFreeBlockInfo(Parcel in) {
        // readParcelable uses RecommendColumn's class loader to find the stored type's creator; it
        // pairs with writeParcelable, which records that type before the column's own data.
        this.column = in.readParcelable(RecommendColumn.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.column, flags);
    }
}
