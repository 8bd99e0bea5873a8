/*
 * Bundles a board's info with its moderator list so both travel in one Parcel. The two are written
 * and read in the same order.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * What a board's info page shows: the board's info and its moderators.
 */
public class ForumInfoPageData implements Parcelable {
    public static final Creator<ForumInfoPageData> CREATOR = new ForumInfoPageDataCreator();

    public ForumInfo forumInfo;
    public ArrayList<Moderator> moderatorList;

    public ForumInfoPageData() {
    }

    ForumInfoPageData(Parcel in) {
        forumInfo = in.readParcelable(ForumInfo.class.getClassLoader());
        moderatorList = in.createTypedArrayList(Moderator.CREATOR);
    }

    /** Valid when it names a board. */
    public static boolean checkDataValid(ForumInfoPageData data) {
        // A ForumInfo parsed without a "fid" key has fid 0 and fails this check. The moderator
        // list is not checked and may be null.
        return data != null && data.forumInfo != null && data.forumInfo.fid > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(forumInfo, flags);
        // A null moderator list is written as -1 and read back as null by createTypedArrayList.
        dest.writeTypedList(moderatorList);
    }
}
