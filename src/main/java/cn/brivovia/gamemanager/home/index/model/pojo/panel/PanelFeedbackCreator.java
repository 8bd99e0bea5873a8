/*
 * Lets Android rebuild PanelFeedback objects from a Parcel by handing it to the class's Parcel
 * constructor, and allocates PanelFeedback arrays of a given size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class PanelFeedbackCreator implements Parcelable.Creator<PanelFeedback> {
    @Override
    public final PanelFeedback createFromParcel(Parcel source) {
        return new PanelFeedback(source);
    }

    @Override
    public final PanelFeedback[] newArray(int i) {
        return new PanelFeedback[i];
    }
}
