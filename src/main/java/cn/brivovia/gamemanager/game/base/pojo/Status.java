/*
 * Purchase and account-binding state of a paid game. It is parsed from JSON, copied through a
 * Parcel by an inline creator, and can be changed through setters. bindStatus falls back to
 * IN_VALID both on a new object and when the JSON lacks it, so a real 0 from the server stays
 * distinguishable from an absent value.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The "status" section of a paid game: whether the signed-in account (UC id) bought it, and how
 * the payment is bound to the current account.
 */
public class Status implements Parcelable {
    /** No bind status known. */
    public static final int IN_VALID = -1;
    /** The payment is bound to the account that is signed in now. */
    public static final int EQUAL_CURRENT_UT = 1;

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
    /**
     * Read from the JSON key isUcIdBought, not ucIdBought.
     */
    private boolean ucIdBought;
    /**
     * Starts at IN_VALID, so an object built with the no-arg constructor reports no known binding
     * rather than 0.
     */
    private int bindStatus = IN_VALID;

    public Status() {
    }

    Status(Parcel in) {
        // Reads the byte-encoded boolean first and the int second, matching writeToParcel.
        this.ucIdBought = in.readByte() != 0;
        this.bindStatus = in.readInt();
    }

    public static Status parse(JSONObject json) {
        Status status = new Status();
        status.ucIdBought = json.optBoolean("isUcIdBought");
        // Passing IN_VALID as the fallback gives -1 for a missing or non-integer bindStatus
        // instead of optInt's 0.
        status.bindStatus = json.optInt("bindStatus", IN_VALID);
        return status;
    }

    public boolean isUcIdBought() {
        return ucIdBought;
    }

    public void setUcIdBought(boolean ucIdBought) {
        this.ucIdBought = ucIdBought;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Status(Parcel) reads.
        dest.writeByte(this.ucIdBought ? (byte) 1 : (byte) 0);
        dest.writeInt(this.bindStatus);
    }
}
