/*
 * Parcelable pair of a tab tag and a title for a detail-page tab.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏详情Tab
 */
public class GameDetailTabInfo implements Parcelable {

    public String tabTag;
    public String title;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order tabTag then title must match the Parcel constructor.
        dest.writeString(this.tabTag);
        dest.writeString(this.title);
    }

    public GameDetailTabInfo() {
    }

    protected GameDetailTabInfo(Parcel in) {
        this.tabTag = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<GameDetailTabInfo> CREATOR = new GameDetailTabInfoCreator();
}
