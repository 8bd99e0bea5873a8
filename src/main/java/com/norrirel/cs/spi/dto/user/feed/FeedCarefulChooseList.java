/*
 * A page of curated feed columns, moved across Android Parcels together with a pagination object
 * and a total count. The column list goes first, then the pagination object, then the total, and
 * the constructor reads them back in that order.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.NGPagination;

import java.util.ArrayList;
import java.util.List;

public class FeedCarefulChooseList implements Parcelable {

    public static final Creator<FeedCarefulChooseList> CREATOR = new FeedCarefulChooseListCreator();

    // 栏目列表
    public List<FeedCarefulChooseColumn> columns = new ArrayList<FeedCarefulChooseColumn>();

    public NGPagination page;
    public int total;

    public FeedCarefulChooseList() { }

    FeedCarefulChooseList(Parcel paramParcel) {
        // Each element is rebuilt by FeedCarefulChooseColumn.CREATOR, which in turn reads that
        // column's nested users and module.
        paramParcel.readTypedList(columns, FeedCarefulChooseColumn.CREATOR);
        page = (NGPagination) paramParcel.readParcelable(NGPagination.class.getClassLoader());
        total = paramParcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeTypedList(columns);
        paramParcel.writeParcelable(page, paramInt);
        paramParcel.writeInt(total);
    }
}
