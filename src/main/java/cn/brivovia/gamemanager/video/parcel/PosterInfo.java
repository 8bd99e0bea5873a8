/*
 * Carries a poster's size and image URL across a Parcel; writeToParcel and the Parcel constructor
 * handle width, height and url in that order.
 */
package cn.brivovia.gamemanager.video.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class PosterInfo implements Parcelable {

    public static final Parcelable.Creator<PosterInfo> CREATOR = new PosterInfoCreator();

    public long width;
    public long height;
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.width);
        dest.writeLong(this.height);
        dest.writeString(this.url);
    }

    /**
     * ArticleVideoInfo uses this constructor when parsing JSON, then sets the public fields
     * directly.
     */
    public PosterInfo() {
    }

    protected PosterInfo(Parcel in) {
        this.width = in.readLong();
        this.height = in.readLong();
        this.url = in.readString();
    }
}
