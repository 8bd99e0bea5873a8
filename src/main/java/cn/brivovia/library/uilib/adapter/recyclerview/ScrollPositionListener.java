/*
 * Callback that reports a range of positions as a from and to pair.
 */
package cn.brivovia.library.uilib.adapter.recyclerview;

public interface ScrollPositionListener {
    void onRangeChanged(int from, int to);
}
