/*
 * Describes one playable video variant: format, resolution, duration, ordered URL fragments,
 * request headers, and a cursor to the fragment in play. ArticleVideoInfo fills the public fields
 * from JSON, and Playlist reads the cursor to pick the current fragment URL. The cursor is
 * parcelled with the rest of the fields, so it survives the transfer.
 */
package cn.brivovia.gamemanager.video.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo implements Parcelable {

    public static final Parcelable.Creator<VideoInfo> CREATOR = new VideoInfoCreator();
    public String format;
    public String resolution;
    public long duration;
    public Fragment[] fragments;
    public Header[] headers;
    /**
     * Starts at 0 and is not read from JSON; only the setter and the Parcel constructor change it.
     */
    private int mCurFragmentIndex = 0;

    public VideoInfo() {
    }

    public int getCurFragmentIndex() {
        return mCurFragmentIndex;
    }

    // An index past the last fragment is stored as fragments.length - 1.
    public void setCurFragmentIndex(int curFragmentIndex) {
        // fragments must be non-null here. With 3 fragments, 5 is stored as 2 and 1 stays 1;
        // negative values pass through unchanged.
        this.mCurFragmentIndex = curFragmentIndex > fragments.length - 1 ? fragments.length - 1 : curFragmentIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.format);
        dest.writeString(this.resolution);
        dest.writeLong(this.duration);
        dest.writeTypedArray(fragments, 0);
        dest.writeTypedArray(headers, 0);
        // Written last, so the Parcel constructor must also read it last.
        dest.writeInt(this.mCurFragmentIndex);
    }

    protected VideoInfo(Parcel in) {
        this.format = in.readString();
        this.resolution = in.readString();
        this.duration = in.readLong();
        this.fragments = in.createTypedArray(Fragment.CREATOR);
        this.headers = in.createTypedArray(Header.CREATOR);
        this.mCurFragmentIndex = in.readInt();
    }
}
