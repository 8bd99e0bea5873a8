/*
 * Groups two PlayListGameListItem entries into one Parcelable value. Either field may be null,
 * because writeParcelable and readParcelable both carry nulls.
 */
package cn.brivovia.modules.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayListDoubleItem implements Parcelable {

    public static final Creator<PlayListDoubleItem> CREATOR = new PlayListDoubleItemCreator();

    public PlayListGameListItem playListGameListItem1;
    public PlayListGameListItem playListGameListItem2;

    public PlayListDoubleItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Item 1 is written before item 2, and the Parcel constructor must read them in that same
        // order.
        dest.writeParcelable(this.playListGameListItem1, flags);
        dest.writeParcelable(this.playListGameListItem2, flags);
    }

    protected PlayListDoubleItem(Parcel in) {
        this.playListGameListItem1 = in.readParcelable(PlayListGameListItem.class.getClassLoader());
        this.playListGameListItem2 = in.readParcelable(PlayListGameListItem.class.getClassLoader());
    }
}
