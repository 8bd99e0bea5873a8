/*
 * A panel with no state of its own. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a round trip gives a new blank instance of the same type.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by ForumChildBottomPanelCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class ForumChildBottomPanel extends AbsForumPanel {
    public static final Parcelable.Creator<ForumChildBottomPanel> CREATOR = new ForumChildBottomPanelCreator();

    public ForumChildBottomPanel() {
    }

    ForumChildBottomPanel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
