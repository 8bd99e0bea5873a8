/*
 * Rebuilds AegisReq objects from a Parcel for AegisReq.CREATOR by handing the Parcel to the
 * package-private constructor, and allocates arrays of the requested size.
 */
package com.norrirel.cs.spi.dto;

import android.os.Parcel;
import android.os.Parcelable;

final class AegisReqCreator implements Parcelable.Creator<AegisReq> {
    @Override
    public final AegisReq createFromParcel(Parcel source) {
        return new AegisReq(source);
    }

    @Override
    public final AegisReq[] newArray(int size) {
        return new AegisReq[size];
    }
}
