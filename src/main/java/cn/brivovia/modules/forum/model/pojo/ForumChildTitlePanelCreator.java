/*
 * Turns a Parcel into a ForumChildTitlePanel through that class's Parcel constructor, and
 * allocates ForumChildTitlePanel arrays of the requested size for Parcelable.Creator.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class ForumChildTitlePanelCreator implements Parcelable.Creator {

    ForumChildTitlePanelCreator() {
    }

    @Override
    public final ForumChildTitlePanel createFromParcel(Parcel parcel) {
        return new ForumChildTitlePanel(parcel);
    }

    @Override
    public final ForumChildTitlePanel[] newArray(int size) {
        return new ForumChildTitlePanel[size];
    }
}
