/*
 * Turns a Parcel into a ForumChildBottomPanel through that class's Parcel constructor, and
 * allocates ForumChildBottomPanel arrays of the requested size for Parcelable.Creator.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class ForumChildBottomPanelCreator implements Parcelable.Creator {

    ForumChildBottomPanelCreator() {
    }

    @Override
    public final ForumChildBottomPanel createFromParcel(Parcel parcel) {
        return new ForumChildBottomPanel(parcel);
    }

    @Override
    public final ForumChildBottomPanel[] newArray(int size) {
        return new ForumChildBottomPanel[size];
    }
}
