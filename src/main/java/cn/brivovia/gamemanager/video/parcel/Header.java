/*
 * A Parcelable key and value pair. The Parcel constructor reads key then value, the order
 * writeToParcel writes them, and HeaderCreator, held in CREATOR, supplies the reading side.
 */
package cn.brivovia.gamemanager.video.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** An HTTP header a video's source asks for. */
public class Header implements Parcelable {

    public static final Parcelable.Creator<Header> CREATOR = new HeaderCreator();

    public String key;
    public String value;

    public Header() {
    }

    protected Header(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }
}
