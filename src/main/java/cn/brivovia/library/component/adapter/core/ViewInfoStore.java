/*
 * Holds view info per position in a sparse array, plus an optional item counter.
 */
package cn.brivovia.library.component.adapter.core;

import android.util.SparseArray;

public final class ViewInfoStore<ViewInfo> {
    public SparseArray<ViewInfo> viewInfos;
    ItemCounter counter;

    public ViewInfoStore() {
        viewInfos = new SparseArray<ViewInfo>();
    }
}
