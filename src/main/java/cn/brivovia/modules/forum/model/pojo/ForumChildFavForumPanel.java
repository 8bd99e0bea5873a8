/*
 * Wraps the list of followed boards so that it can travel in a Parcel as one panel.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel of the boards the user follows; the favourite boards page gets it in its bundle and
 * lists its boards.
 */
public class ForumChildFavForumPanel extends AbsForumPanel {
    public static final Parcelable.Creator<ForumChildFavForumPanel> CREATOR = new ForumChildFavForumPanelCreator();

    /**
     * Starts empty, but the Parcel constructor and the setter can replace it with null.
     */
    private List<ForumItem> forumItemList = new ArrayList<ForumItem>();

    public ForumChildFavForumPanel() {
    }

    ForumChildFavForumPanel(Parcel in) {
        // writeTypedList writes a null list as length -1, and createTypedArrayList turns that back
        // into null.
        this.forumItemList = in.createTypedArrayList(ForumItem.CREATOR);
    }

    public List<ForumItem> getForumItemList() {
        // Returns the held list itself, so changes made by the caller show in the panel.
        return forumItemList;
    }

    public void setForumItemList(List<ForumItem> forumItemList) {
        this.forumItemList = forumItemList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.forumItemList);
    }
}
