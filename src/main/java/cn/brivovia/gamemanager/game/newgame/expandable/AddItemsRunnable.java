/*
 * Deferred batch append: when the view's message queue runs it, the whole captured list goes to
 * the adapter's addAll in one call, keeping its order.
 */
package cn.brivovia.gamemanager.game.newgame.expandable;

import java.util.List;

final class AddItemsRunnable implements Runnable {
    
	final BaseExpandableGameListRecyclerView recyclerView;
    final List items;
    
    AddItemsRunnable(BaseExpandableGameListRecyclerView recyclerView, List items) {
        this.recyclerView = recyclerView;
        this.items = items;
    }
    
    @Override
    public final void run() {
    	((BaseExpandableGameListRecyclerView)recyclerView).adapter.addAll(this.items);
    }
}
