/*
 * Wraps one item so a list view can post it to its message queue; when run, it appends the item to
 * that view's adapter as a one-element list.
 */
package cn.brivovia.gamemanager.game.newgame.expandable;

import cn.brivovia.gamemanager.game.newgame.expandable.pojo.AbsItemData;

final class AddItemRunnable implements Runnable {
    
	final BaseExpandableGameListRecyclerView recyclerView;
    final AbsItemData item;
    
    AddItemRunnable(BaseExpandableGameListRecyclerView recyclerView, AbsItemData item) {
        this.recyclerView = recyclerView;
        this.item = item;
    }
    
    @Override
    public final void run() {
    	((BaseExpandableGameListRecyclerView)recyclerView).adapter.addAll(java.util.Collections.singletonList(this.item));
    }
}
