/*
 * Pairs one page of parcelable items with its PageInfo. The constructor stores both references as
 * given, in public mutable fields.
 */
package cn.brivovia.library.network.net.model.paging;

import android.os.Parcelable;

import cn.brivovia.library.uilib.model.pojo.PageInfo;

import java.util.ArrayList;

public final class PagedResult<T extends Parcelable> {
    public ArrayList<T> items;
    public PageInfo pageInfo;

    public PagedResult(ArrayList<T> arrayList, PageInfo pageInfo) {
        this.items = arrayList;
        this.pageInfo = pageInfo;
    }
}
