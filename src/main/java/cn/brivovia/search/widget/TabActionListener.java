/*
 * Lets a tab strip select a position and report selections.
 */
package cn.brivovia.search.widget;

public   interface TabActionListener {
    void selectPosition(int position);

    boolean isReady();

    void bindListener(PositionListener positionListener);
}
