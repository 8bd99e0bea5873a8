/*
 * Supplies a count; DataAdapter.getItemViewType returns it when one is set.
 */
package cn.brivovia.library.component.adapter.core;

public interface ItemCounter {
    int getCount();
}
