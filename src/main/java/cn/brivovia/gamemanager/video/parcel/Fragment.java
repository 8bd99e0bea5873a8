/*
 * A Parcelable pair of duration and url. The Parcel constructor reads the long and then the
 * string, in the order writeToParcel writes them, and CREATOR, a FragmentCreator, builds instances
 * on the reading side.
 */
package cn.brivovia.gamemanager.video.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** One playable piece of a video: its address and length. */
public class Fragment implements Parcelable {

    public static final Parcelable.Creator<Fragment> CREATOR = new FragmentCreator();

    public long duration;
    public String url;

    public Fragment() {
    }

    protected Fragment(Parcel in) {
        this.duration = in.readLong();
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.duration);
        dest.writeString(this.url);
    }
}
