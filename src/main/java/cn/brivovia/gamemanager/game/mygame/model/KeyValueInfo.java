/*
 * Carries a key, a value and an ext string across Parcels, written and read in that same order.
 */
package cn.brivovia.gamemanager.game.mygame.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One key/value/ext row of the key-value provider.
 */
public class KeyValueInfo implements Parcelable {
    public String key;
    public String value;
    public String ext;

    public KeyValueInfo() {
    }

    /**
     * Reads fields in the order writeToParcel writes them; changing one order without the other
     * mixes up the fields.
     */
    KeyValueInfo(Parcel in) {
        key = in.readString();
        value = in.readString();
        ext = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeString(ext);
    }

    public static final Parcelable.Creator<KeyValueInfo> CREATOR = new KeyValueInfoCreator();
}
