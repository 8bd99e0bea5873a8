/*
 * Lets Android rebuild PanelSpecialTopic objects from a Parcel by handing it to the class's Parcel
 * constructor, and allocates PanelSpecialTopic arrays of a given size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class PanelSpecialTopicCreator implements Parcelable.Creator<PanelSpecialTopic> {
    @Override
    public final PanelSpecialTopic createFromParcel(Parcel source) {
        return new PanelSpecialTopic(source);
    }

    @Override
    public final PanelSpecialTopic[] newArray(int i) {
        return new PanelSpecialTopic[i];
    }
}
