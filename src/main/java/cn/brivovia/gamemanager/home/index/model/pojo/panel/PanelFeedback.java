/*
 * An empty Parcelable: writeToParcel writes nothing and the Parcel constructor reads nothing, so a
 * rebuilt instance carries no data.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by PanelFeedbackCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class PanelFeedback implements Parcelable {
    public static final Parcelable.Creator<PanelFeedback> CREATOR = new PanelFeedbackCreator();

    public PanelFeedback() {
    }

    /**
     * Reads nothing, matching writeToParcel.
     */
    PanelFeedback(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
