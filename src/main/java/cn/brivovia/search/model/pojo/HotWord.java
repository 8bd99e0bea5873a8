/*
 * One hot-search entry, holding the word and a flag, written to a Parcel as a string followed by a
 * byte.
 */
package cn.brivovia.search.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 热词的一个词条
 */

public class HotWord implements Parcelable {
    public String hotword;
    public boolean isOp;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hotword);
        // The boolean is written as 1 or 0, and any nonzero byte is read back as true.
        dest.writeByte(this.isOp ? (byte) 1 : (byte) 0);
    }

    public HotWord() {
    }

    protected HotWord(Parcel in) {
        this.hotword = in.readString();
        this.isOp = in.readByte() != 0;
    }

    public static final Parcelable.Creator<HotWord> CREATOR = new HotWordCreator();
}
