/*
 * Carries only the tag and name of a ranking, without its games, as a parcelable value.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

public class IndexGameRankInfo implements Parcelable {
    public String rankTag;
    public String rankName;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rankTag);
        dest.writeString(this.rankName);
    }

    public IndexGameRankInfo() {
    }

    protected IndexGameRankInfo(Parcel in) {
        this.rankTag = in.readString();
        this.rankName = in.readString();
    }

    public static final Parcelable.Creator<IndexGameRankInfo> CREATOR = new IndexGameRankInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
