/*
 * Turns a Parcel into a ForumChildFooterPanel through that class's Parcel constructor, and
 * allocates ForumChildFooterPanel arrays of the requested size for Parcelable.Creator.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class ForumChildFooterPanelCreator implements Parcelable.Creator {

    ForumChildFooterPanelCreator() {
    }

    @Override
    public final ForumChildFooterPanel createFromParcel(Parcel parcel) {
        return new ForumChildFooterPanel(parcel);
    }

    @Override
    public final ForumChildFooterPanel[] newArray(int size) {
        return new ForumChildFooterPanel[size];
    }
}
