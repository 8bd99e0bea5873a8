/*
 * Callback for a click on a list item, given view, data and position.
 */
package cn.brivovia.search.widget;

import android.view.View;

public abstract interface OnItemClickListener<D> {
    public abstract void onItemClick(View view, D data, int position);
}
