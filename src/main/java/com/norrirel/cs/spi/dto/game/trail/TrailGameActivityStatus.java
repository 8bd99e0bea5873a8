/*
 * Carries three activity-status values across Android Parcels. The Parcel constructor must read
 * the fields in the order writeToParcel writes them: share status, enable flag, then trail status.
 * Reordering one side without the other mixes up the two int values.
 */
package com.norrirel.cs.spi.dto.game.trail;

import android.os.Parcel;
import android.os.Parcelable;

public class TrailGameActivityStatus implements Parcelable {

    public static final Creator<TrailGameActivityStatus> CREATOR = new TrailGameActivityStatusCreator();

    // 试玩能否直接分享 1不需要， 2需要
    public int deShareStatus;
    public boolean deEnable;
    public int deTrailStatus;

    public TrailGameActivityStatus() { }

    TrailGameActivityStatus(Parcel paramParcel) {
        deShareStatus = paramParcel.readInt();
        // The boolean travels as an int, written as 1 or 0, and any nonzero value reads back as
        // true.
        deEnable = paramParcel.readInt() != 0;
        deTrailStatus = paramParcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeInt(deShareStatus);
        paramParcel.writeInt(deEnable ? 1 : 0);
        paramParcel.writeInt(deTrailStatus);
    }
}
