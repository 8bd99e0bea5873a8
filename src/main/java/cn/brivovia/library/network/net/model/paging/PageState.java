/*
 * Tracks the paging position for a PageParams through a PageInfo. It records the current page, the
 * next page to request, and whether the last setPageInfo moved forward past page one.
 */
package cn.brivovia.library.network.net.model.paging;

import cn.brivovia.library.uilib.model.pojo.PageInfo;

public final class PageState {
    public boolean pageAdvanced;
    public PageInfo pageInfo;
    PageParams params;

    public PageState() {
        this.pageInfo = new PageInfo();
    }

    public PageState(PageParams pageParams) {
        this.pageInfo = new PageInfo();
        this.params = pageParams;
    }

    public final int getCurrPage() {
        return this.pageInfo != null ? this.pageInfo.currPage : -1;
    }

    public final boolean isFirstPage() {
        return this.pageInfo != null && this.pageInfo.currPage == 1;
    }

    public final Integer getNextPage() {
        if (this.pageInfo == null) {
            return 1;
        }
        // A nextPage of 0 is treated as unset, so both it and a null PageInfo give page 1.
        return Integer.valueOf(this.pageInfo.nextPage != 0 ? this.pageInfo.nextPage : 1);
    }

    public final PageInfo resetPageInfo() {
        this.pageInfo = new PageInfo();
        return this.pageInfo;
    }

    public final void setPageInfo(PageInfo pageInfo) {
        // True only when the new page is past 1 and beyond the previous currPage. For example,
        // going from 1 to 2 gives true, while 3 to 2 or a null argument gives false.
        this.pageAdvanced = pageInfo != null && this.pageInfo != null && pageInfo.currPage > 1 && pageInfo.currPage > this.pageInfo.currPage;
        this.pageInfo = pageInfo;
    }
}
