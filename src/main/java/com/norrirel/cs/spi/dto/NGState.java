/*
 * Parcelable pair of a status code and a message, written as an int and then a string. A null msg
 * survives the round trip through writeString and readString. State extends this class without
 * adding fields.
 */
package com.norrirel.cs.spi.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Execution state of a call: the code and its message.
 */
public class NGState implements Parcelable {

    // 状态码
    public int code;

    // 状态信息
    public String msg;

    public NGState() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    NGState(Parcel in) {
        code = in.readInt();
        msg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
    }

    public static final Creator<NGState> CREATOR = new NGStateCreator();
}
