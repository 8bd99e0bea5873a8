/*
 * Holds the account values of a game trial and moves them across Android Parcels. The Parcel
 * constructor reads the four fields in the order writeToParcel writes them: two strings, one long,
 * then a string. Changing either side alone shifts every later field.
 */
package com.norrirel.cs.spi.dto.game.trial;

import android.os.Parcel;
import android.os.Parcelable;

public class TrialGameAccount implements Parcelable {

    public static final Creator<TrialGameAccount> CREATOR = new TrialGameAccountCreator();

    public String validCode;
    public String trailToken;
    public long ucid;
    public String sdkVer;

    public TrialGameAccount() { }

    TrialGameAccount(Parcel paramParcel) {
        validCode = paramParcel.readString();
        trailToken = paramParcel.readString();
        ucid = paramParcel.readLong();
        sdkVer = paramParcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(validCode);
        paramParcel.writeString(trailToken);
        paramParcel.writeLong(ucid);
        paramParcel.writeString(sdkVer);
    }
}
