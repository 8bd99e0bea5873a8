/*
 * Supplies Pagination.CREATOR, building each Pagination from a Parcel through its package-private
 * constructor and allocating arrays of the given size.
 */
package com.norrirel.cs.spi.dto;

import android.os.Parcel;
import android.os.Parcelable;

final class PaginationCreator implements Parcelable.Creator<Pagination> {
    @Override
    public final Pagination createFromParcel(Parcel source) {
        return new Pagination(source);
    }

    @Override
    public final Pagination[] newArray(int size) {
        return new Pagination[size];
    }
}
