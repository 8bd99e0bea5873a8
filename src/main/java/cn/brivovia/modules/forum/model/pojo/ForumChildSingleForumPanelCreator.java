/*
 * Rebuilds a ForumChildSingleForumPanel from a Parcel by handing the Parcel to that class's
 * constructor, and allocates ForumChildSingleForumPanel arrays of the requested size for
 * Parcelable.Creator.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class ForumChildSingleForumPanelCreator implements Parcelable.Creator {
    ForumChildSingleForumPanelCreator() {
    }

    @Override
    public final ForumChildSingleForumPanel createFromParcel(Parcel parcel) {
        return new ForumChildSingleForumPanel(parcel);
    }

    @Override
    public final ForumChildSingleForumPanel[] newArray(int size) {
        return new ForumChildSingleForumPanel[size];
    }
}
