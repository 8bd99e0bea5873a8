/*
 * Describes one page of a paged result (total count, page size, current and next page, start
 * offset, page counts) and serialises all seven ints through an Android Parcel.
 */
package com.norrirel.cs.spi.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class NGPagination implements Parcelable {

    /**
     * 总数据条数
     */
    public int total;

    /**
     * 下一页
     */
    public int nextPage;

    /**
     * 每页条数
     */
    public int size;

    /**
     * 当前页码
     */
    public int currPage;

    /**
     * 起始位置
     */
    public int start;

    /**
     * 总页数
     */
    public int totalPage;

    /**
     * 页码数量
     */
    public int pageCount;

    public NGPagination() {
    }

    /**
     * The seven ints are read in the order writeToParcel writes them; because every field is an
     * int, a mismatched order would not fail but would silently mix values, for example size
     * landing in nextPage.
     */
    NGPagination(Parcel in) {
        total = in.readInt();

        nextPage = in.readInt();

        size = in.readInt();

        currPage = in.readInt();

        start = in.readInt();

        totalPage = in.readInt();

        pageCount = in.readInt();

    }

    public static final Creator<NGPagination> CREATOR = new NGPaginationCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);

        dest.writeInt(nextPage);

        dest.writeInt(size);

        dest.writeInt(currPage);

        dest.writeInt(start);

        dest.writeInt(totalPage);

        dest.writeInt(pageCount);

    }

}
