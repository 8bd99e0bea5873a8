/*
 * Holds six int paging fields and moves them through an Android Parcel in one fixed order, which
 * differs from NGPagination's order and has no start offset.
 */
package com.norrirel.cs.spi.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class Pagination implements Parcelable {

    public int currPage;

    public int pageCount;

    public int nextPage;

    public int total;

    public int size;

    public int totalPage;

    public Pagination() {
    }

    /**
     * The order here is currPage, pageCount, nextPage, total, size, totalPage; writeToParcel must
     * match it exactly because the ints carry no tags.
     */
    Pagination(Parcel in) {
        currPage = in.readInt();

        pageCount = in.readInt();

        nextPage = in.readInt();

        total = in.readInt();

        size = in.readInt();

        totalPage = in.readInt();

    }

    public static final Creator<Pagination> CREATOR = new PaginationCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currPage);

        dest.writeInt(pageCount);

        dest.writeInt(nextPage);

        dest.writeInt(total);

        dest.writeInt(size);

        dest.writeInt(totalPage);

    }

}
