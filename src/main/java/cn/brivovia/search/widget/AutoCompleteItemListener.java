/*
 * Item click listener that adds a second, long-click callback with the same arguments.
 */
package cn.brivovia.search.widget;

import android.view.View;

public interface AutoCompleteItemListener<D> extends OnItemClickListener<D> {
    void onItemLongClick(View view, D data, int position);
}
