/*
 * Rebuilds a ForumChildFavForumPanel from a Parcel through that class's Parcel constructor, and
 * allocates ForumChildFavForumPanel arrays of the requested size for Parcelable.Creator.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class ForumChildFavForumPanelCreator implements Parcelable.Creator {
    ForumChildFavForumPanelCreator() {
    }

    @Override
    public final ForumChildFavForumPanel createFromParcel(Parcel parcel) {
        return new ForumChildFavForumPanel(parcel);
    }

    @Override
    public final ForumChildFavForumPanel[] newArray(int size) {
        return new ForumChildFavForumPanel[size];
    }
}
