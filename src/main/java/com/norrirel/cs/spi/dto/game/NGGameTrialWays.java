/*
 * Parcelable holding a trial-way type code and its name, written as an int and then a string; a
 * null name survives the round trip. CREATOR hands Android an NGGameTrialWaysCreator.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One way a game can be tried.
 */
public class NGGameTrialWays implements Parcelable {

    // 试玩方式
    public int type;

    public String name;

    public NGGameTrialWays() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    NGGameTrialWays(Parcel in) {
        type = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
    }

    public static final Creator<NGGameTrialWays> CREATOR = new NGGameTrialWaysCreator();
}
