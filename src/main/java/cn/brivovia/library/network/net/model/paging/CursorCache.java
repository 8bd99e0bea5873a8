/*
 * createParams records the page it was asked for, and updateCursor later moves the cursor past
 * that page, so each load must call them in that order. All methods are synchronized on the
 * instance.
 */
package cn.brivovia.library.network.net.model.paging;

import cn.brivovia.library.uilib.model.pojo.PageInfo;

import java.util.List;

/**
 * The position of a cursor-paged list. The cursor names the page to load next ("" is the first
 * page); it moves on when a loaded page holds items, and stays when a page comes back empty.
 */
public final class CursorCache {
    final PageParams params;
    private String cursor = "";
    private int requestedPage = PageInfo.FIRST_PAGE;

    public CursorCache() {
        this(new PageParams());
    }

    public CursorCache(PageParams params) {
        this.params = params;
    }

    /**
     * The params of the page the cursor names.
     */
    public synchronized PageParams createParams(String cursor) {
        // A cursor that is not a decimal number throws NumberFormatException. For example, "3"
        // sets requestedPage to 3 and returns params for page 3.
        requestedPage = cursor == null || cursor.isEmpty() ? PageInfo.FIRST_PAGE : Integer.parseInt(cursor);
        return params.forPage(requestedPage);
    }

    public synchronized String getCursor() {
        return cursor;
    }

    public synchronized void updateCursor(List items) {
        if (items != null && !items.isEmpty()) {
            // After createParams("3"), a page with items sets the cursor to "4".
            cursor = String.valueOf(requestedPage + 1);
        }
    }

    @Override
    public int hashCode() {
        // PageParams keeps Object's hashCode, so caches built on the same params object hash
        // alike.
        return params.hashCode();
    }
}
