/*
 * Column header item, with view type 1, that also holds the column's games and paging state.
 * replaceItem swaps one game for another at the same index, matched by game id. loadItems serves
 * the requested number of games from the pendingItems stack when it holds enough. Otherwise it
 * sends a RecommendColumnRequest, and its RecommendRequestListener adds new games to the stack and
 * then pops the count. Either way the ItemsCallback receives its list.
 */
package cn.brivovia.library.uilib.generic.model;

import cn.brivovia.gamemanager.home.index.model.pojo.RecommendContext;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendPage;
import cn.brivovia.gamemanager.home.index.model.request.RecommendColumnRequest;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public final class RecommendGroup extends ColumnItem {
    public static int TYPE_SINGLE = 1;
    public static int TYPE_ROWS = 3;
    public List<DownLoadItemDataWrapper> games;
    public int layoutType = TYPE_SINGLE;
    public boolean hasMore = true;
    /**
     * Games fetched but not yet shown; popItems takes from the top, so the last one pushed comes
     * out first.
     */
    Stack<DownLoadItemDataWrapper> pendingItems;
    RecommendPage page;
    public int rowCount;
    public String title;
    RecommendContext context;
    String currentPage;

    public interface ItemsCallback {
        void onItemsLoaded(List<DownLoadItemDataWrapper> list);
    }

    public RecommendGroup() {
        this.viewType = 1;
        this.page = new RecommendPage();
        this.page.columnSize = 1;
        this.page.columnPage = 1;
        this.page.itemSize = 20;
        this.context = new RecommendContext();
    }

    public final void replaceItem(DownLoadItemDataWrapper oldItem, DownLoadItemDataWrapper newItem) {
        // Nothing changes when either item is null, when the list is empty, or when no game has
        // the old id.
        if (oldItem != null && newItem != null && this.games != null && this.games.size() != 0) {
            int i = -1;
            Iterator<DownLoadItemDataWrapper> iterator = this.games.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                DownLoadItemDataWrapper item = iterator.next();
                if (item.getGameId() == oldItem.getGameId()) {
                    // The index is taken before remove so the new item goes back into that same
                    // position.
                    i = this.games.indexOf(item);
                    iterator.remove();
                    break;
                }
            }
            if (i >= 0) {
                this.games.add(i, newItem);
            }
        }
    }

    final List<DownLoadItemDataWrapper> popItems(int i) {
        ArrayList arrayList = new ArrayList();
        // Returns fewer than asked when the stack is short and an empty list when it is empty; the
        // stack must already exist.
        int min = Math.min(this.pendingItems.size(), i);
        for (int i2 = 0; i2 < min; i2++) {
            arrayList.add(this.pendingItems.pop());
        }
        return arrayList;
    }

    public final void loadItems(int i, ItemsCallback itemsCallback) {
        if (this.pendingItems == null || this.pendingItems.size() < i) {
            // Not enough cached games: request the next page of this column
            if (this.pendingItems == null) {
                this.pendingItems = new Stack<>();
            }
            this.page.columnId = this.columnId;
            this.page.columnSize = 1;
            // Asks for three games per game already shown plus three more, so a column showing 6
            // games requests 21.
            this.page.itemSize = (this.games.size() * 3) + 3;
            this.context.currentPage = this.currentPage;
            RequestManager.getInstance().sendRequest(new RecommendColumnRequest(this.page, this.sourceName, this.context), new RecommendRequestListener(this, itemsCallback, i));
            return;
        }
        itemsCallback.onItemsLoaded(popItems(i));
    }
}
