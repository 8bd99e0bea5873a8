/*
 * Rebuilds PageInfo objects from a Parcel by reading the six ints in the exact order
 * PageInfo.writeToParcel writes them; changing the order on only one side silently swaps field
 * values.
 */
package cn.brivovia.library.uilib.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class PageInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        PageInfo pageInfo = new PageInfo();

        pageInfo.size = in.readInt();
        pageInfo.currPage = in.readInt();
        pageInfo.totalPage = in.readInt();
        pageInfo.total = in.readInt();
        pageInfo.pageCount = in.readInt();
        pageInfo.nextPage = in.readInt();

        return pageInfo;
    }

    @Override
    public final Object[] newArray(int size) {
        return new PageInfo[size];
    }

}
