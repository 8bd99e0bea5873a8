/*
 * Wraps one board so that it can travel in a Parcel as a panel.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The panel of one board in a panel list.
 */
public class ForumChildSingleForumPanel extends AbsForumPanel {
    public static final Parcelable.Creator<ForumChildSingleForumPanel> CREATOR = new ForumChildSingleForumPanelCreator();

    private ForumItem forumItem;

    public ForumChildSingleForumPanel() {
    }

    ForumChildSingleForumPanel(Parcel in) {
        // writeParcelable records the class name before the item, and ForumItem's class loader
        // lets that class be found again. A null item round-trips as null.
        this.forumItem = in.readParcelable(ForumItem.class.getClassLoader());
    }

    public ForumItem getForumItem() {
        return forumItem;
    }

    public void setForumItem(ForumItem forumItem) {
        this.forumItem = forumItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.forumItem, flags);
    }
}
