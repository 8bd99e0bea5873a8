/*
 * Carries one play-list item as a child panel entry, with a last-item flag, and parcels both after
 * the shared panel fields.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.modules.base.pojo.PlayListDoubleItem;

public class ChildPlayList extends AbsPanelData {

    public PlayListDoubleItem playListItem;
    public boolean isLastItem;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("---------------------\n");
        stringBuilder.append("title:").append(panelTitle);
        stringBuilder.append("type:").append(panelType);
        return stringBuilder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The item and the flag follow the shared panel fields; the Parcel constructor reads them
        // back in this order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.playListItem, flags);
        dest.writeByte(this.isLastItem ? (byte) 1 : (byte) 0);
    }

    public ChildPlayList() {
    }

    protected ChildPlayList(Parcel in) {
        super(in);
        this.playListItem = in.readParcelable(PlayListDoubleItem.class.getClassLoader());
        this.isLastItem = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ChildPlayList> CREATOR = new ChildPlayListCreator();
}
