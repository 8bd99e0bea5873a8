/*
 * A Parcelable with no state. writeToParcel writes nothing and the parcel constructor reads
 * nothing, so a round trip through CREATOR always yields an empty instance.
 */
package cn.brivovia.modules.comment.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An honour shown beside a post's author.
 */
public class HonourInfo implements Parcelable {

    public HonourInfo() {
    }

    protected HonourInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Parcel finds this static CREATOR by name when rebuilding the type and its arrays.
     */
    public static final Creator<HonourInfo> CREATOR = new Creator<HonourInfo>() {
        @Override
        public HonourInfo createFromParcel(Parcel in) {
            return new HonourInfo(in);
        }

        @Override
        public HonourInfo[] newArray(int size) {
            return new HonourInfo[size];
        }
    };
}
