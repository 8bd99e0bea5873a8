/*
 * A panel with no state of its own. Both parcel methods are empty, so writing and reading move no
 * data and a round trip yields a new blank instance.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by ForumChildFooterPanelCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class ForumChildFooterPanel extends AbsForumPanel {
    public static final Parcelable.Creator<ForumChildFooterPanel> CREATOR = new ForumChildFooterPanelCreator();

    public ForumChildFooterPanel() {
    }

    ForumChildFooterPanel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
