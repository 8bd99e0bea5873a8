/*
 * A Parcelable name and code pair. writeToParcel writes name before code, the Parcel constructor
 * reads them back in that order, and LangInfoCreator serves as CREATOR to rebuild instances.
 */
package cn.brivovia.gamemanager.video.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** A language a video is offered in: its display name and code. */
public class LangInfo implements Parcelable {

    public static final Parcelable.Creator<LangInfo> CREATOR = new LangInfoCreator();

    public String name;
    public String code;

    public LangInfo() {
    }

    protected LangInfo(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
    }
}
