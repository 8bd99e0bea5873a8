/*
 * Supplies AegisResp.CREATOR, building each AegisResp from a Parcel through its package-private
 * constructor and allocating arrays of the requested size.
 */
package com.norrirel.cs.spi.dto;

import android.os.Parcel;
import android.os.Parcelable;

final class AegisRespCreator implements Parcelable.Creator<AegisResp> {
    @Override
    public final AegisResp createFromParcel(Parcel source) {
        return new AegisResp(source);
    }

    @Override
    public final AegisResp[] newArray(int size) {
        return new AegisResp[size];
    }
}
