/*
 * Trial status values sent across Android Parcels. Both directions use the order trail status,
 * share status, then enable flag, which is not the order the fields are declared in.
 */
package com.norrirel.cs.spi.dto.game.trial;

import android.os.Parcel;
import android.os.Parcelable;

public class TrialGameActivityStatus implements Parcelable {

    public static final Creator<TrialGameActivityStatus> CREATOR = new TrialGameActivityStatusCreator();

    public boolean deEnable;

    // 1已试玩过，2未试玩过
    public int deTrailStatus;

    // 试玩能否分享 1不需要， 2需要
    public int deShareStatus;

    public TrialGameActivityStatus() { }

    TrialGameActivityStatus(Parcel paramParcel) {
        deTrailStatus = paramParcel.readInt();
        deShareStatus = paramParcel.readInt();
        // Stored as an int of 1 or 0, and any nonzero int read back becomes true.
        deEnable = paramParcel.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeInt(deTrailStatus);
        paramParcel.writeInt(deShareStatus);
        paramParcel.writeInt(deEnable ? 1 : 0);
    }
}
