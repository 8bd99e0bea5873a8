/*
 * Holds paging metadata for a list response. parse builds it from a JSON object, the static
 * helpers answer first-page, last-page and has-next questions, and it travels between Android
 * components as a Parcelable through PageInfoCreator. writeToParcel and the creator must handle
 * the six int fields in the same order. Equality and hashing cover all six fields.
 */
package cn.brivovia.library.uilib.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PageInfo implements Parcelable {

    /**
     * Android looks up a public static field named CREATOR to rebuild parcelled instances, and
     * this one delegates to PageInfoCreator.
     */
    public static final Creator<PageInfo> CREATOR = new PageInfoCreator();
    /**
     * 首页页码
     */
    public static final int FIRST_PAGE = 1;
    public int size;
    public int currPage;
    /**
     * 总页数
     */
    public int totalPage;
    /**
     * 总条数
     */
    public int total;
    public int pageCount;
    /**
     * 下一页页码，if -1 not has next
     */
    public int nextPage;

    /**
     * Returns null for a null object. Any missing or non-numeric key becomes 0 through optInt, so
     * an absent nextPage reads as 0, not -1.
     */
    public static PageInfo parse(JSONObject jobj) {
        if (jobj == null) {
            return null;
        }
        PageInfo pi = new PageInfo();
        pi.size = jobj.optInt("size");
        pi.currPage = jobj.optInt("currPage");
        pi.totalPage = jobj.optInt("totalPage");
        pi.total = jobj.optInt("total");
        pi.pageCount = jobj.optInt("pageCount");
        pi.nextPage = jobj.optInt("nextPage");
        return pi;
    }

    /**
     * if nextPage == -1 or pageCount < size or size <= 0, has not next
     */
    public static boolean hasNext(PageInfo pageInfo) {
        // With size 20, pageCount 20 and nextPage 2 the result is true. A short page with
        // pageCount 15 gives false, and so does size 0 even when nextPage is set.
        return pageInfo != null && pageInfo.nextPage != -1 && pageInfo.pageCount >= pageInfo.size && pageInfo.size > 0;
    }

    public static boolean isFirstPage(PageInfo pageInfo) {
        // A null PageInfo counts as the first page here, while isLastPage returns false for null.
        return pageInfo == null || pageInfo.currPage == PageInfo.FIRST_PAGE;
    }

    public static boolean isLastPage(PageInfo pageInfo) {
        // Only totalPage is compared, so totalPage 0, which is also the parsed default, makes any
        // currPage of 0 or more the last page.
        return pageInfo != null && pageInfo.currPage >= pageInfo.totalPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in PageInfoCreator.createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.size);
        out.writeInt(this.currPage);
        out.writeInt(this.totalPage);
        out.writeInt(this.total);
        out.writeInt(this.pageCount);
        out.writeInt(this.nextPage);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PageInfo pageInfo = (PageInfo) o;

        if (currPage != pageInfo.currPage) return false;
        if (totalPage != pageInfo.totalPage) return false;
        if (total != pageInfo.total) return false;
        if (pageCount != pageInfo.pageCount) return false;
        if (size != pageInfo.size) return false;
        return nextPage == pageInfo.nextPage;

    }

    @Override
    public int hashCode() {
        int result = currPage;
        result = 31 * result + totalPage;
        result = 31 * result + total;
        result = 31 * result + pageCount;
        result = 31 * result + size;
        result = 31 * result + nextPage;
        return result;
    }
}
