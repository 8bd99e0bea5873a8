/*
 * Callback reporting which position has been selected.
 */
package cn.brivovia.search.widget;

public abstract interface PositionListener {
    public abstract void onSelected(int position);
}
